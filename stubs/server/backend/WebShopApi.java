// Back-end stand-in (test code): the web shop's sign-on pages that the shop screens load in their WebView
// (endpoints.md §1.12): GET URL_WEB_BASE / URL_O2O_WEB_BASE + "link-login?uid&uuid&access_token&refresh_token&platform"
// (+ "&forward=/member/my-order/detail?order_sn=…" after a payment). The tokens must be live tokens the care API
// issued to that uid; the answer is a plain HTML page: the signed-in member (and the order it was sent to), or why
// the sign-on failed.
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
    }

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
