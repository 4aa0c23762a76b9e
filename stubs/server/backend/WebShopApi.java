// Back-end stand-in (test code): the web shop's sign-on pages that the shop screens load in their WebView
//: GET URL_WEB_BASE / URL_O2O_WEB_BASE + "link-login?uid&uuid&access_token&refresh_token&platform"
// (+ "&forward=/member/my-order/detail?order_sn=…" after a payment). The tokens must be live tokens the care API
// issued to that uid; the answer is a plain HTML page: the signed-in member (and the order it was sent to), or why
// the sign-on failed. Beside them, the privacy policy that 联系我们 → 隐私政策 opens (URL_WEB_BASE +
// "app-hold-harmless-agreement"), a plain page of its text.
package backend;

import com.dalnenia.capacity_care_user.common.ConstantHttp;

import java.nio.charset.StandardCharsets;

public final class WebShopApi {

    private final Store store;

    public WebShopApi(Store store) {
        this.store = store;
    }

    public void routes(BackendServer s) {
        s.get(ConstantHttp.URL_WEB_BASE + "link-login", this::page);
        s.get(ConstantHttp.URL_O2O_WEB_BASE + "link-login", this::page);
        s.get(ConstantHttp.URL_WEB_BASE + "app-hold-harmless-agreement",
                call -> call.bytes(200, "text/html;charset=UTF-8", html("隐私政策", PRIVACY)));
    }

    private static final String PRIVACY = "<p>一、我们收集的信息：您的手机号、昵称和头像，您记录或设备上传的体征数据，"
            + "您绑定的设备、床位、医生和家人。</p><p>二、信息的使用：仅用于向您和您同意共享的家人、医护人员提供服务，"
            + "不向第三方出售。</p><p>三、信息的保存与删除：您可以随时修改资料、删除体征记录、解除绑定或停止共享。</p>"
            + "<p>四、联系我们：对本政策有疑问，可通过“联系我们”中的客服电话与我们联系。</p>";

    private void page(HttpCall call) throws Exception {
        String shop = "生活商城";
        String uid = call.query("uid");
        Store.Account account = store.account(uid);
        Store.Token access = store.accessToken(call.query("access_token"));
        Store.Token refresh = store.refreshToken(call.query("refresh_token"));
        if (account == null || access == null || refresh == null || !access.uid.equals(uid) || !refresh.uid.equals(uid)) {
            call.bytes(401, "text/html;charset=UTF-8", html(shop, "<p>登录失败：登录状态已失效，请重新登录</p>"));
            return;
        }
        String body = "<p>欢迎，" + escape(account.nickname) + "</p>";
        String forward = call.query("forward");
        String order = "/member/my-order/detail?order_sn=";
        if (forward != null && forward.startsWith(order)) {
            body += "<h3>订单详情</h3><p>订单号：" + escape(forward.substring(order.length())) + "</p>";
        }
        call.bytes(200, "text/html;charset=UTF-8", html(shop, body));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
