// Stands in for the FRN loyalty backend at the endpoints the market config names (frn_loyalty): sign-in, registration
// (begin, add member), terms, rewards in progress, transactions and their details, card orders.
// Members, offers and questions start from data/frn.json; registered members are kept here.
// Error codes are those of the app's business/FrnErrorCodes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Frn implements StubServer.Handler {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private JsonObject data;
    /** Members by account number. */
    private Map<String, JsonObject> members;
    /** Registrations begun, by their token. */
    private final Map<String, JsonObject> registrations = new HashMap<>();

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (data == null) {
            data = StubServer.load("frn.json", call).getAsJsonObject();
            members = new LinkedHashMap<>();
            for (JsonElement m : data.getAsJsonArray("members")) {
                members.put(str(m.getAsJsonObject(), "accountNumber"), m.getAsJsonObject());
            }
        }
        JsonObject body = call.body.trim().startsWith("{") ? call.json().getAsJsonObject() : new JsonObject();
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        JsonObject member = str(body, "accountNumber") == null ? null : members.get(str(body, "accountNumber"));
        switch (name) {
            case "authenticateUser":
                for (JsonObject m : members.values()) {
                    if (m.get("userId").getAsString().equalsIgnoreCase(String.valueOf(str(body, "userId")))
                            && m.get("password").getAsString().equals(str(body, "userPassword"))) {
                        call.json(200, object("member", member(m)));
                        return;
                    }
                }
                error(call, 401, "PASSWORD_INVALID", "用户名或密码错误");
                break;
            case "beginRegistration":
                begin(call, body);
                break;
            case "addMember":
                addMember(call, body);
                break;
            case "getTerms":
                call.json(200, data.get("terms"));
                break;
            case "balanceInquiry":
                if (member == null) {
                    error(call, 404, "NO_MEMBER", "会员不存在");
                } else {
                    rewards(call, member);
                }
                break;
            case "getTransactionHistory":
                if (member == null) {
                    error(call, 404, "NO_MEMBER", "会员不存在");
                } else {
                    JsonArray list = new JsonArray();
                    member.getAsJsonArray("transactions").forEach(t -> list.add(transaction(t.getAsJsonObject())));
                    call.json(200, list);
                }
                break;
            case "getTransactionDetails":
                details(call, str(body, "referenceId"));
                break;
            case "orderCards":
                if (member == null) {
                    error(call, 404, "NO_MEMBER", "会员不存在");
                } else {
                    member.addProperty("cardsOrdered", member.has("cardsOrdered") ? member.get("cardsOrdered").getAsInt() + 1 : 1);
                    call.json(200, object("Card Order Status", "Success"));
                }
                break;
            default:
                error(call, 404, "NOT_FOUND", "unknown endpoint " + call.path);
        }
    }

    private static void error(StubServer.Call call, int http, String code, String message) throws IOException {
        call.json(http, object("error", object("code", code, "message", message)));
    }

    private static String date(long days) {
        return DATE.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(days));
    }

    /** The member as the app reads it: no password or transactions. */
    private static JsonObject member(JsonObject m) {
        JsonObject member = object("accountNumber", str(m, "accountNumber"), "username", str(m, "userId"), "memberStatus", str(m, "memberStatus"),
                "firstName", str(m, "firstName"), "lastName", str(m, "lastName"), "rewardBalance", m.get("rewardBalance"),
                "RedemptionCard", m.has("RedemptionCard") && m.get("RedemptionCard").getAsBoolean());
        if (m.has("expiringRewardsAmount")) {
            member.add("expiringRewardsAmount", m.get("expiringRewardsAmount"));
            member.addProperty("expiringRewardsDate", date(m.get("expiringRewardsDays").getAsLong()));
        }
        return member;
    }

    private void begin(StubServer.Call call, JsonObject body) throws IOException {
        String userId = str(body, "userId");
        if (userId == null || str(body, "firstName") == null || str(body, "lastName") == null) {
            error(call, 400, "MISSING_FIELDS", "firstName, lastName and userId are required");
            return;
        }
        for (JsonObject m : members.values()) {
            if (m.get("userId").getAsString().equalsIgnoreCase(userId)) {
                error(call, 409, "EMAIL_IN_USE", "该邮箱已注册");
                return;
            }
        }
        String token = UUID.randomUUID().toString();
        registrations.put(token, body);
        call.json(200, object("registrationToken", token, "securityQuestions", data.get("securityQuestions"), "ttl", 900));
    }

    private void addMember(StubServer.Call call, JsonObject body) throws IOException {
        JsonObject registration = registrations.get(String.valueOf(str(body, "registrationToken")));
        String password = str(body, "password");
        if (registration == null) {
            error(call, 400, "TIME_OUT", "注册已超时");
        } else if (password == null || password.length() < 8) {
            error(call, 400, "PASSWORD_INVALID", "密码至少8位");
        } else {
            registrations.remove(str(body, "registrationToken"));
            String account = String.valueOf(880000001 + members.size());
            members.put(account, object("accountNumber", account, "userId", str(registration, "userId"), "password", password,
                    "firstName", str(registration, "firstName"), "lastName", str(registration, "lastName"), "memberStatus", "Active",
                    "rewardBalance", 0.0, "transactions", new JsonArray()));
            call.json(200, object("accountNumber", account));
        }
    }

    private void rewards(StubServer.Call call, JsonObject member) throws IOException {
        JsonObject reward = object("rewardBalances", new JsonArray(), "rewardDetails", new JsonArray(), "continuityBasketOffers", new JsonArray());
        reward.getAsJsonArray("rewardBalances").add(object("retailerName", "示例加油", "retailerRewards", member.get("rewardBalance")));
        for (Map.Entry<String, JsonElement> kind : data.getAsJsonObject("offers").entrySet()) {
            JsonArray offers = new JsonArray();
            for (JsonElement o : kind.getValue().getAsJsonArray()) {
                JsonObject offer = o.getAsJsonObject().deepCopy();
                offer.addProperty("startDate", date(-30));
                offer.addProperty("endDate", date(60));
                offers.add(offer);
            }
            reward.add(kind.getKey(), offers);
        }
        call.json(200, reward);
    }

    /** The transaction as the app reads it, its dates counted back from today. */
    private static JsonObject transaction(JsonObject t) {
        JsonObject tx = t.deepCopy();
        long days = tx.remove("days_ago").getAsLong();
        tx.addProperty("transactionDateTime", date(-days));
        tx.addProperty("postDateTime", date(-days));
        tx.addProperty("expirationDate", date(365 - days));
        return tx;
    }

    private void details(StubServer.Call call, String referenceId) throws IOException {
        for (JsonObject m : members.values()) {
            for (JsonElement e : m.getAsJsonArray("transactions")) {
                JsonObject tx = transaction(e.getAsJsonObject());
                if (tx.get("referenceId").getAsString().equals(referenceId)) {
                    boolean redeemed = "REDEMPTION_TYPE".equals(str(tx, "transactionType"));
                    JsonObject detail = object("referenceId", referenceId, "transactionDateTime", str(tx, "transactionDateTime"),
                            "postDateTime", str(tx, "postDateTime"), "retailerId", str(tx, "retailerId"), "retailerName", str(tx, "retailerName"),
                            "siteId", str(tx, "siteId"), "siteName", str(tx, "siteName"), "siteAddress", tx.get("siteAddress"), "cardNumber", str(tx, "cardNumber"),
                            "transactionAmount", tx.get("transactionAmount"), "eligibleAmount", tx.get("transactionAmount"),
                            "totalEarned", tx.get("rewardEarned"), "transactionType", str(tx, "transactionType"),
                            "rewardsEarned", new JsonArray());
                    if (redeemed) {
                        detail.add("rewardsRedeemed", object("totalRedeemed", tx.get("rewardRedeemed"), "fuelType", str(tx, "categoryType")));
                    }
                    JsonArray list = new JsonArray();
                    list.add(detail);
                    call.json(200, list);
                    return;
                }
            }
        }
        error(call, 404, "NO_TRANSACTIONS", "交易不存在: " + referenceId);
    }
}
