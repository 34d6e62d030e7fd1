// Stands in for the Smiles gift service: the gift offers of a loyalty card (each offer with the gifts to choose from) and the
// activation of one gift, which marks the offer activated and the gift chosen. Members and offers start from data/smiles.json;
// validity dates are counted from today. Answers carry Respons_Foutmelding with the codes the app's SmilesWrapper knows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.object;
import static stubserver.StubServer.str;

class Smiles implements StubServer.Handler {

    /** The members by card id, each with its offers. */
    private Map<String, JsonObject> members;

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (members == null) {
            members = new LinkedHashMap<>();
            for (JsonElement e : StubServer.load("smiles.json", call).getAsJsonObject().getAsJsonArray("members")) {
                members.put(str(e.getAsJsonObject(), "cardid"), e.getAsJsonObject());
            }
        }
        JsonObject body = call.body.trim().startsWith("{") ? call.json().getAsJsonObject() : new JsonObject();
        if (str(body, "cardid") == null || str(body, "password") == null) {
            answer(call, "E24", null, null);
            return;
        }
        JsonObject member = members.get(str(body, "cardid"));
        if (member == null) {
            answer(call, "E44", null, null);
            return;
        }
        switch (call.path.substring("/smiles/".length())) {
            case "giftsoffers":
                JsonArray offers = new JsonArray();
                for (JsonElement e : member.getAsJsonArray("offers")) {
                    JsonObject offer = e.getAsJsonObject().deepCopy();
                    offer.addProperty("OfferValidFrom", LocalDate.now().plusDays(offer.remove("days_from").getAsLong()) + " 00:00:00");
                    offer.addProperty("OfferValidTo", LocalDate.now().plusDays(offer.remove("days_to").getAsLong()) + " 12:00:00");
                    offers.add(object("Offer", array(offer)));
                }
                answer(call, "E00", "Respons_OphalenGiftsOffers", offers);
                break;
            case "activategift":
                answer(call, "E00", "Respons_Activatie", array(activate(member, str(body, "OfferNr"), str(body, "ProductID"))));
                break;
            default:
                call.json(404, object("status", 404));
        }
    }

    /** Chooses the gift of the offer; an offer already used keeps its gift. */
    private static JsonObject activate(JsonObject member, String offerNr, String productId) {
        for (JsonElement e : member.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (!offer.get("OfferNr").getAsString().equals(offerNr)) {
                continue;
            }
            if ("true".equals(str(offer, "OfferUsed"))) {
                return object("MessageID", "02", "Message", "Offer already used");
            }
            boolean found = false;
            for (JsonElement g : offer.getAsJsonArray("Gift")) {
                boolean chosen = g.getAsJsonObject().get("ProductID").getAsString().equals(productId);
                found |= chosen;
                g.getAsJsonObject().addProperty("GiftChosen", String.valueOf(chosen));
            }
            if (found) {
                offer.addProperty("Activated", "true");
                System.out.println("Smiles: card " + str(member, "cardid") + " activated gift " + productId + " of offer " + offerNr);
                return object("MessageID", "00", "Message", "Gift activated");
            }
        }
        return object("MessageID", "01", "Message", "Unknown offer or gift");
    }

    private static void answer(StubServer.Call call, String code, String key, JsonArray value) throws IOException {
        JsonObject answer = object("Respons_Foutmelding", array(object("Code", code)));
        if (key != null) {
            answer.add(key, value);
        }
        call.json(200, answer);
    }

    private static JsonArray array(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }
}
