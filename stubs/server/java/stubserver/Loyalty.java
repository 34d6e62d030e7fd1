// Stands in for the loyalty H5 site: SSO hand-over, member page (points, session bridge, logout) and its documents.
// The hand-over does not check the request's sign (SHA-256 over the sorted parameters and the app key, see zalmevo.web.WebSigner).
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Loyalty implements StubServer.Handler {

    /** Members by the SSO token they signed in with. */
    private final Map<String, JsonObject> members = new HashMap<>();

    @Override
    public void handle(StubServer.Call call) throws IOException {
        String path = call.path;
        if (path.startsWith("/wechat/doc/")) {
            String name = path.substring("/wechat/doc/".length());
            if (name.matches("[A-Za-z]+\\.html") && Files.exists(StubServer.DATA.resolve("docs/" + name))) {
                call.html(200, StubServer.text("docs/" + name));
            } else {
                call.html(404, page("未找到", "<p>文档不存在</p>"));
            }
        } else if (path.endsWith("/ssomain.action")) {
            String token = call.param("token");
            if (token == null) {
                call.html(401, page("会员", "<p>请先登录</p>"));
                return;
            }
            members.computeIfAbsent(token, t -> object("loyaltyId", "L" + (100000 + members.size()),
                    "retailerId", call.param("appid"), "token", t, "totalPoint", "0"));
            call.redirect(call.base() + "/mcc/overindex.action?token=" + URLEncoder.encode(token, StandardCharsets.UTF_8));
        } else if (path.equals("/mcc") || path.equals("/mcc/") || path.equals("/mcc/overindex.action")) {
            JsonObject member = call.param("token") == null ? null : members.get(call.param("token"));
            if (member == null) {
                call.html(200, page("会员", "<p>未登录</p>"));
                return;
            }
            String session = Base64.getEncoder().encodeToString(member.toString().getBytes(StandardCharsets.UTF_8));
            call.html(200, page("会员", "<p>会员号 " + str(member, "loyaltyId") + "</p><p>积分 " + str(member, "totalPoint") + "</p>"
                    + "<p><a href=\"/wechat/doc/TC.html\">会员条款</a> <a href=\"/wechat/doc/DP.html\">隐私政策</a></p>"
                    + "<p><a href=\"sma://loyalty/logoutUser\">退出</a></p>"
                    + "<script>function get_user_session() { location.href = 'sma://loyalty/updateUserSession/" + session + "'; }</script>"));
        } else {
            call.html(404, page("未找到", "<p>页面不存在</p>"));
        }
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
