// Stands in for the commercial-fleet (车队卡) H5 site: its welcome page, showing what the app's container sent with it.
package stubserver;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

class CommercialFleet implements StubServer.Handler {

    @Override
    public void handle(StubServer.Call call) throws IOException {
        if (!call.path.equals("/mobile/Login/Welcome")) {
            call.html(404, page("未找到", "<p>页面不存在</p>"));
            return;
        }
        StringBuilder given = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(call.params).entrySet()) {
            given.append("<li>").append(escape(param.getKey())).append(" = ").append(escape(param.getValue())).append("</li>");
        }
        String cookie = call.header("Cookie");
        call.html(200, page("车队卡", "<p>欢迎使用车队卡</p>"
                + "<p>参数</p><ul id=\"params\">" + (given.length() == 0 ? "<li>无</li>" : given) + "</ul>"
                + "<p id=\"cookie\">Cookie: " + (cookie == null ? "无" : escape(cookie)) + "</p>"));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
