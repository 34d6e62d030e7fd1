// Stands in for the commercial-fleet (车队卡) prepaid-card H5 site: its welcome page, showing what the app's container sent
// with it, and its payment page for a China payment by prepaid card (B2C), which holds no card with a balance and so answers
// unpaid through the app's pay-result address.
package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

class CommercialFleet implements StubServer.Handler {

    @Override
    public void handle(StubServer.Call call) throws IOException {
        if (call.path.equals("/Mobile/Payment")) {
            payment(call);
            return;
        }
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

    /**
     * The payment page of a transaction: no prepaid card with a balance is held here, so paying answers the failure
     * B2C00001 (the pay-result address sma://cf/payCallback, its result the Base64 of the answer's JSON).
     */
    private static void payment(StubServer.Call call) throws IOException {
        String number = call.param("transactionNumber");
        String amount = call.param("transactionAmount");
        String answer = "{\"errorCode\":\"B2C00001\",\"errorMessage\":\"预付卡余额不足\",\"outTradeNo\":\"\",\"tenderPromotion\":\"0\"}";
        String result = Base64.getEncoder().encodeToString(answer.getBytes(StandardCharsets.UTF_8));
        call.html(200, page("预付卡支付", "<p>交易号: " + escape(String.valueOf(number)) + "</p>"
                + "<p>支付金额: " + escape(String.valueOf(amount)) + " 分</p>"
                + "<p>预付卡余额: 0.00 元</p>"
                + "<a id=\"pay\" href=\"sma://cf/payCallback?result=" + URLEncoder.encode(result, "UTF-8") + "\">确认支付</a>"));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
