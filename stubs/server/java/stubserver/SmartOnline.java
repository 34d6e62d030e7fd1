// Stands in for the SmartOnline (SOL) loyalty backend: card registration status and its pages, sign-in, customer info with
// transactions, gift catalogue, redemption, wish list, active promotions, change of e-mail and password, loyalty messages,
// a forgotten password (the card's security questions, then a new password once card, birth date and answers match).
// Cards, gifts and promotions start from data/smartonline.json; what is posted changes the cards kept here.
// The response_status codes are those of the app's business/ErrorCodes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

/**
 * On its first call this handler loads smartonline.json and indexes its users by cardid in load
 * order; later calls change those card objects in place. Categories, products and promotions are
 * read from the loaded data and copied before counts or dates are filled in. Loyalty messages and
 * the two HTML pages need no body. Status, catalogue, promotion and forgotten-password calls need
 * no password. Every other path needs a known card (cardid, else card_id) whose stored password
 * matches the body's password, or its old_password for changepassword. Dates follow the current
 * UTC time.
 */
class SmartOnline implements StubServer.Handler {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int UNKNOWN_CARD = 102, INVALID_DATE_OF_BIRTH = 104, SECURITY_ANSWERS_REQUIRED = 105,
            WRONG_SECURITY_ANSWER = 106, INVALID_PASSWORD = 107, WRONG_OLD_PASSWORD = 109,
            NOT_ENOUGH_POINTS = 201, NO_VALID_PRODUCT_WITH_CODE = 202;

    /** The cards by card id, each with its password and transactions. */
    private Map<String, JsonObject> cards;
    private JsonObject data;

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (cards == null) {
            data = StubServer.load("smartonline.json", call).getAsJsonObject();
            cards = new LinkedHashMap<>();
            for (JsonElement e : data.getAsJsonArray("users")) {
                cards.put(str(e.getAsJsonObject(), "cardid"), e.getAsJsonObject());
            }
        }
        String path = call.path.substring("/smartonline/".length());
        if (path.equals("loyaltymessages")) {
            call.json(200, StubServer.load("loyalty_messages.json", call));
            return;
        }
        if (path.equals("register") || path.equals("personalize")) {
            page(call, path);
            return;
        }
        JsonObject body = call.body.trim().startsWith("{") ? call.json().getAsJsonObject() : new JsonObject();
        JsonObject card = cards.get(str(body, "cardid") == null ? str(body, "card_id") : str(body, "cardid"));
        switch (path) {
            case "registrationstatus":
                registrationStatus(call, card);
                return;
            case "catalogcategories":
                call.json(200, object("list", categories()));
                return;
            case "categoryproducts":
                call.json(200, products(str(body, "catid")));
                return;
            case "activepromotions":
                call.json(200, object("offers_list", promotions()));
                return;
            case "usersecurityquestions":
            case "forgotpassword":
                forgotPassword(call, path, body);
                return;
            default:
                break;
        }
        String password = str(body, path.equals("changepassword") ? "old_password" : "password");
        if (card == null) {
            error(call, 404, UNKNOWN_CARD);
            return;
        }
        if (!str(card, "password").equals(password)) {
            error(call, 401, path.equals("changepassword") ? WRONG_OLD_PASSWORD : INVALID_PASSWORD);
            return;
        }
        switch (path) {
            case "login":
            case "customerinfo":
                call.json(200, object("login", user(card), "offer_optin_status", 1, "links", new JsonArray()));
                break;
            case "redeemproduct":
                redeem(call, card, str(body, "product_code"));
                break;
            case "changeemail":
                card.addProperty("email", str(body, "new_email"));
                call.json(200, object("response_status", 0));
                break;
            case "changepassword":
            case "setuppassword":
                card.addProperty("password", str(body, "new_password"));
                card.addProperty("first_login", 0);
                call.json(200, object("response_status", 0));
                break;
            case "wishlist/add":
            case "wishlist/remove":
                call.json(200, new JsonPrimitive(true));
                break;
            default:
                call.json(404, object("response_status", 404, "version", "1"));
        }
    }

    /** The card's questions once card number and birth date match; with the answers, a new password the card's owner signs in with once. */
    private void forgotPassword(StubServer.Call call, String path, JsonObject body) throws IOException {
        JsonObject card = cards.get(String.valueOf(str(body, "card_number")));
        if (card == null) {
            error(call, 404, UNKNOWN_CARD);
            return;
        }
        // the app sends the birth date as Locale.US "MMM d, yyyy, h:mm:ss a" (DateFormats.getDateFormat)
        String born = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(LocalDate.parse(str(card, "birth_date")));
        if (str(body, "birth_date") == null || !str(body, "birth_date").startsWith(born)) {
            error(call, 400, INVALID_DATE_OF_BIRTH);
            return;
        }
        JsonArray questions = new JsonArray();
        Map<String, String> answers = new HashMap<>();
        for (JsonElement e : card.getAsJsonArray("security_questions")) {
            questions.add(object("id", str(e.getAsJsonObject(), "id"), "question", str(e.getAsJsonObject(), "question")));
            answers.put(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "answer"));
        }
        if (path.equals("usersecurityquestions")) {
            call.json(200, object("nr_of_questions", questions.size(), "questions", questions));
            return;
        }
        JsonArray given = body.has("answers") && body.get("answers").isJsonArray() ? body.getAsJsonArray("answers") : new JsonArray();
        if (given.size() < answers.size()) {
            error(call, 400, SECURITY_ANSWERS_REQUIRED);
            return;
        }
        for (JsonElement e : given) {
            String answer = answers.get(str(e.getAsJsonObject(), "id"));
            if (answer == null || !answer.equalsIgnoreCase(String.valueOf(str(e.getAsJsonObject(), "answer")).trim())) {
                error(call, 400, WRONG_SECURITY_ANSWER);
                return;
            }
        }
        String password = String.format("%08d", RANDOM.nextInt(100000000));
        card.addProperty("password", password);
        card.addProperty("first_login", 1);
        System.out.println("SmartOnline: new password of card " + str(card, "cardid") + " sent to " + str(card, "email") + ": " + password);
        call.json(200, object("response_status", 0));
    }

    private static void error(StubServer.Call call, int http, int status) throws IOException {
        call.json(http, object("response_status", status, "version", "1"));
    }

    /** An unknown card is sent to registration, a registered card not yet personalized to personalization. */
    private void registrationStatus(StubServer.Call call, JsonObject card) throws IOException {
        JsonArray links = new JsonArray();
        String cardId = card == null ? null : str(card, "cardid");
        String query = cardId == null ? "" : "?cardid=" + URLEncoder.encode(cardId, StandardCharsets.UTF_8);
        if (card == null) {
            links.add(object("rel", "registration", "href", call.base() + "/smartonline/register" + query, "method", "GET"));
        } else if (!card.get("personalized").getAsBoolean()) {
            links.add(object("rel", "personalization", "href", call.base() + "/smartonline/personalize" + query, "method", "GET"));
        }
        call.json(200, object("response_status", 0, "links", links, "version", "1"));
    }

    private void page(StubServer.Call call, String kind) throws IOException {
        String cardId = call.param("cardid");
        String title = kind.equals("register") ? "注册会员卡" : "完善个人资料";
        call.html(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (cardId == null ? "" : "<p>卡号 " + cardId + "</p>")
                + "<form method=\"post\"><input name=\"email\" placeholder=\"电子邮箱\"><button>提交</button></form></body></html>");
    }

    /** The card as the app reads a user: no password or security answers, transaction dates counted back from today. */
    private static JsonObject user(JsonObject card) {
        JsonObject user = card.deepCopy();
        user.remove("password");
        user.remove("personalized");
        user.remove("birth_date");
        user.remove("security_questions");
        JsonArray transactions = new JsonArray();
        for (JsonElement e : card.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("transaction_date", DATE.format(ZonedDateTime.now(ZoneOffset.UTC).minusDays(t.remove("days_ago").getAsLong())));
            transactions.add(t);
        }
        user.add("transactions", transactions);
        user.addProperty("balance_date", DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        return user;
    }

    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.addProperty("numreditems", String.valueOf(products(str(category, "catid")).size()));
            list.add(category);
        }
        return list;
    }

    private JsonArray products(String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (categoryId == null || categoryId.equals(str(p.getAsJsonObject(), "catid"))) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonArray promotions() {
        JsonArray list = new JsonArray();
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("start_date", DATE.format(now.plusDays(p.remove("days_from").getAsLong())));
            String end = DATE.format(now.plusDays(p.remove("days_to").getAsLong()));
            p.addProperty("end_date", end);
            p.addProperty("visibility_end_date", end);
            list.add(p);
        }
        return list;
    }

    /** Takes the gift's points off the balance and books the redemption as a transaction. */
    private void redeem(StubServer.Call call, JsonObject card, String code) throws IOException {
        JsonObject product = null;
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("code").getAsString().equals(code)) {
                product = p.getAsJsonObject();
            }
        }
        if (product == null) {
            error(call, 400, NO_VALID_PRODUCT_WITH_CODE);
            return;
        }
        int points = product.get("points").getAsInt();
        int balance = card.get("point_balance").getAsInt();
        if (points > balance) {
            error(call, 400, NOT_ENOUGH_POINTS);
            return;
        }
        card.addProperty("point_balance", balance - points);
        JsonArray transactions = card.getAsJsonArray("transactions");
        transactions.add(object("id", 200 + transactions.size(), "days_ago", 0, "points", points, "type", "REDEMPTION_TYPE",
                "station_name", str(product, "name"),
                "product_details", array(object("id", 1, "name", str(product, "name"), "quantity", 1, "points", points))));
        call.empty(200);
    }

    private static JsonArray array(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }
}
