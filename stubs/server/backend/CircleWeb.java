// Back-end stand-in (test code): the community's web sign-on page that the older "云医圈" tab (DocotorRoomFragment)
// loads in its WebView: GET api.php?mod=Oauth&act=login&phone=&username=&password=&img= on
// www.carecircle.example. The account is the one with that mobile; the password is the MD5 the app kept ("" for an
// account without one). A plain HTML page: the signed-in welcome, or why the sign-on failed.
package backend;

import java.nio.charset.StandardCharsets;

public final class CircleWeb {

    private final Store store;

    public CircleWeb(Store store) {
        this.store = store;
    }

    public void routes(BackendServer s) {
        s.get("http://www.carecircle.example/api.php", this::page);
    }

    private void page(HttpCall call) throws Exception {
        if (!"Oauth".equals(call.query("mod")) || !"login".equals(call.query("act"))) {
            call.bytes(404, "text/html;charset=UTF-8", html("云医圈", "<p>页面不存在</p>"));
            return;
        }
        Store.Account a = store.accountByMobile(call.query("phone"));
        String password = call.query("password") == null ? "" : call.query("password");
        String body = a == null || !a.password.equalsIgnoreCase(password)
                ? "<p>登录失败：手机号或密码错误</p>" : "<p>欢迎，" + a.nickname + "</p>";
        call.bytes(200, "text/html;charset=UTF-8", html("云医圈", body));
    }

    private static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
