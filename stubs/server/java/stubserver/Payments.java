// Stands in for the CP fuel payment service (sites transactions, pay methods, FAQ, shop goods); it never takes a payment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.load;
import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Payments implements StubServer.Handler {

    private static final String MOBILE_PAYMENTS_AMENITY = "920";
    /** The Alipay app id of this stand-in merchant and the key it signs its orders with (made at start). */
    private static final String ALIPAY_APP_ID = "2021000000000000";
    private static final KeyPair ALIPAY_KEY = keyPair();

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Map<String, JsonObject> transactions = new HashMap<>();
    private final List<JsonElement> notices = new ArrayList<>();
    private int sequence;

    @Override
    public void handle(StubServer.Call call) throws IOException {
        String path = call.path;
        JsonObject data = load("payment.json", call).getAsJsonObject();
        if (path.startsWith("/shell/")) {
            transaction(call, path.substring("/shell/v1/countries/cn/sites/".length()).split("/"));
        } else if (path.endsWith("/getQuestion")) {
            JsonObject faq = data.getAsJsonObject("faq");
            JsonArray items = new JsonArray();
            String city = call.param("city_code");
            if (city != null && faq.has(city)) {
                items.addAll(faq.getAsJsonArray(city));
            }
            items.addAll(faq.getAsJsonArray("default"));
            call.json(200, object("items", items));
        } else if (path.endsWith("/getPayment") || path.endsWith("/getInfo")) {
            String id = call.param("station_id", "stationId", "store_id", "storeId", "siteId", "outlet_code");
            if (id != null && site(call, id) == null) {
                call.json(200, object("code", 1, "msg", "站点不支持手机支付: " + id));
            } else {
                call.json(200, object("code", 0, "msg", "ok", "info", path.endsWith("/getPayment") ? data.get("payments") : data.get("goods")));
            }
        } else if (path.endsWith("/sendNotice")) {
            notices.add(call.body.trim().startsWith("[") || call.body.trim().startsWith("{") ? call.json() : new Gson().toJsonTree(call.params));
            call.json(200, object("code", 0, "msg", "ok"));
        } else {
            call.json(404, failure("404", "unknown endpoint " + path));
        }
    }

    private static JsonObject failure(String code, String message) {
        return object("errorCode", code, "errorMessage", message);
    }

    /** The station with this id that takes mobile payments, or null. */
    private static JsonObject site(StubServer.Call call, String id) throws IOException {
        for (JsonElement e : load("stations.json", call).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if ((id.equals(str(s, "id")) || id.equals(str(s, "mpp_station_id"))) && s.getAsJsonArray("amen").toString().matches(".*\\b" + MOBILE_PAYMENTS_AMENITY + "\\b.*")) {
                return s;
            }
        }
        return null;
    }

    /** parts: siteId, "transactions", [transactionId, ["merchantOrder" | "actions"]]. */
    private void transaction(StubServer.Call call, String[] parts) throws IOException {
        JsonObject site = site(call, parts[0]);
        if (site == null) {
            call.json(404, failure("SIP00009", "站点不支持手机支付: " + parts[0]));
            return;
        }
        if (parts.length < 3) {
            String id = "T" + System.currentTimeMillis() + (++sequence);
            JsonObject tx = object("transactionId", id, "siteId", parts[0], "status", "created");
            price(call, site, tx);
            return;
        }
        JsonObject tx = transactions.get(parts[2]);
        if (tx == null || !parts[0].equals(str(tx, "siteId"))) {
            call.json(404, failure("SIP00013", "交易不存在: " + parts[2]));
        } else if (parts.length > 3 && parts[3].equals("actions")) {
            price(call, site, tx);
        } else if (parts.length > 3 && parts[3].equals("merchantOrder")) {
            order(call, site, tx);
        } else if (parts.length > 3 && parts[3].equals("alipayNotify")) {
            // Alipay's payment notice for the order: kept; this stand-in never receives a paid one
            notices.add(new Gson().toJsonTree(call.params));
            call.html(200, "success");
        } else if (!"created".equals(str(tx, "status")) && !"ordered".equals(str(tx, "status"))) {
            call.json(200, failure("SIP00013", "交易已" + str(tx, "status")));
        } else if (call.json().getAsJsonObject().has("outTradeNo") || call.json().getAsJsonObject().has("tenderCode")) {
            // finalize: the order exists but no payment was ever received for it
            call.json(200, object("errorCode", "PAY00001", "errorMessage", "未收到付款", "transactionId", str(tx, "transactionId"),
                    "outTradeNo", str(tx, "outTradeNo"), "totalRebateAmount", 0));
        } else {
            tx.addProperty("status", "aborted");
            call.json(200, object("transactionId", str(tx, "transactionId")));
        }
    }

    /**
     * Prices the fuel of the nozzle and the shop goods. transactionTotalAmount (fuel) and the goods
     * amounts come and go in fen; the promotions' fuel totals are in yuan.
     */
    private void price(StubServer.Call call, JsonObject site, JsonObject tx) throws IOException {
        int nozzle;
        double amount;
        try {
            nozzle = Integer.parseInt(call.param("fuelPositionIdNumber"));
            amount = Integer.parseInt(call.param("transactionTotalAmount")) / 100.0;
        } catch (RuntimeException e) {
            call.json(400, failure("SIP00011", "fuelPositionIdNumber and transactionTotalAmount are required"));
            return;
        }
        JsonArray fuels = site.getAsJsonArray("fuel");
        if (nozzle < 1 || nozzle > 40 || amount <= 0) {
            call.json(200, failure("SIP00011", "油枪号或金额无效"));
            return;
        }
        int fuelId = fuels.get((nozzle - 1) % fuels.size()).getAsInt();
        Double unitPrice = null;
        for (JsonElement e : load("stations.json", call).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "id").equals(str(site, "id"))) {
                for (JsonElement p : s.getAsJsonObject("prices").getAsJsonArray("fuels")) {
                    if (p.getAsJsonObject().get("fuelid").getAsInt() == fuelId) {
                        unitPrice = p.getAsJsonObject().get("price").getAsDouble();
                    }
                }
            }
        }
        if (unitPrice == null) {
            call.json(200, failure("SIP00015", "该油枪暂无油价"));
            return;
        }
        String fuelName = String.valueOf(fuelId);
        for (JsonElement f : load("configs.json", call).getAsJsonObject().getAsJsonObject("zh-CN").getAsJsonObject("config").getAsJsonArray("available_fuels")) {
            if (f.getAsJsonObject().get("id").getAsInt() == fuelId) {
                fuelName = str(f.getAsJsonObject(), "localized_name");
            }
        }
        JsonArray goods = new JsonArray();
        long goodsFen = 0;
        String asked = call.param("goodsItems");
        JsonArray products = load("payment.json", call).getAsJsonObject().getAsJsonObject("goods").getAsJsonArray("products");
        for (JsonElement g : asked == null ? new JsonArray() : JsonParser.parseString(asked).getAsJsonArray()) {
            String sku = str(g.getAsJsonObject(), "sku");
            int quantity = g.getAsJsonObject().get("quantity").getAsInt();
            for (JsonElement p : products) {
                JsonObject product = p.getAsJsonObject();
                if (sku.equals(str(product, "sku"))) {
                    long unitFen = Math.round(Double.parseDouble(str(product, "price")) * 100);
                    int max = Math.min(Integer.parseInt(str(product, "max_buy")), Integer.parseInt(str(product, "inventory")));
                    boolean ok = quantity <= max;
                    goodsFen += ok ? unitFen * quantity : 0;
                    goods.add(object("itemID", str(product, "id"), "additionalProductCode", sku, "gradeName", str(product, "short_name"),
                            "isFuel", "0", "quantity", String.valueOf(quantity), "unitPrice", String.valueOf(unitFen),
                            "amount", String.valueOf(unitFen * quantity), "totalAmount", String.valueOf(unitFen * quantity),
                            // the app takes balanceQty minus the listed inventory as the stock it may sell now
                            "balanceQty", String.valueOf(Integer.parseInt(str(product, "inventory")) + max), "errorCode", ok ? "0" : "1"));
                }
            }
        }
        tx.addProperty("amount", amount + goodsFen / 100.0);
        tx.addProperty("productName", fuelName);
        transactions.put(str(tx, "transactionId"), tx);
        call.json(200, object("errorCode", "0", "transactionId", str(tx, "transactionId"), "productName", fuelName,
                "volumnQuantity", Math.round(amount / unitPrice * 100) / 100.0, "unitOfMeasureName", "L",
                "transactionTotalAmount", Math.round(amount * 100), "goodsItems", goods,
                "promotions", object("count", 0, "items", new JsonArray(), "totalAmount", amount, "totalNetAmount", amount,
                        "totalRebateAmount", 0, "totalImmediateRewards", 0, "totalDeferredRewards", 0)));
    }

    /** Opens a merchant order for the transaction; the order stays unpaid. */
    private void order(StubServer.Call call, JsonObject site, JsonObject tx) throws IOException {
        JsonObject body = call.json().getAsJsonObject();
        if (!"created".equals(str(tx, "status")) && !"ordered".equals(str(tx, "status"))) {
            call.json(200, failure("SIP00013", "交易已" + str(tx, "status")));
            return;
        }
        if (str(body, "tenderCode") == null) {
            call.json(400, failure("WCT00003", "tenderCode is required"));
            return;
        }
        String orderNo = "O" + str(tx, "transactionId").substring(1);
        tx.addProperty("status", "ordered");
        tx.addProperty("outTradeNo", orderNo);
        LocalDateTime now = LocalDateTime.now();
        if (body.has("returnUrl")) {
            call.json(200, object("errorCode", "0", "orderNo", orderNo, "amount", String.format("%.2f", tx.get("amount").getAsDouble()),
                    "date", now.format(DateTimeFormatter.BASIC_ISO_DATE), "dateTime", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
                    "returnUrl", str(body, "returnUrl"), "tenderCode", str(body, "tenderCode"), "tenderSubCode", str(body, "tenderSubCode"),
                    "transactionId", str(tx, "transactionId"), "charset", "UTF-8", "version", "1.0"));
        } else {
            JsonObject answer = object("errorCode", "0", "outTradeNo", orderNo, "outTradeTimeout", 900, "subject", str(site, "name"),
                    "body", str(tx, "productName"), "totalRebateAmount", Math.round(tx.get("amount").getAsDouble() * 100),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            if ("ALIPAY".equals(str(body, "tenderCode"))) {
                answer.addProperty("appId", ALIPAY_APP_ID);
                answer.addProperty("notifyUrl", call.base() + "/shell/v1/countries/cn/sites/" + parts(tx) + "/alipayNotify");
                answer.addProperty("signType", "RSA2");
                answer.addProperty("sign", sign(answer));
            }
            call.json(200, answer);
        }
    }

    /** siteId/transactions/transactionId of the transaction. */
    private static String parts(JsonObject tx) {
        return str(tx, "siteId") + "/transactions/" + str(tx, "transactionId");
    }

    /** RSA2 (SHA256withRSA) over the order's fields sorted by name, as key=value joined by '&', with this stand-in's own key. */
    private static String sign(JsonObject order) {
        StringBuilder content = new StringBuilder();
        new TreeMap<>(order.asMap()).forEach((k, v) -> content.append(content.length() == 0 ? "" : "&").append(k).append('=').append(v.getAsString()));
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(ALIPAY_KEY.getPrivate());
            rsa.update(content.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(rsa.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
