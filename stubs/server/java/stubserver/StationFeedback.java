// Stands in for the station feedback web page (/<country ISO3>/?sma=true&LanguageId=..&s=<station id>): a form about the
// station it was given (named from data/stations.json); what is posted is kept, and GET ?list=1 answers it as JSON.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.str;

class StationFeedback implements StubServer.Handler {

    private final List<JsonElement> received = new ArrayList<>();

    @Override
    public synchronized void handle(StubServer.Call call) throws IOException {
        if (call.param("list") != null) {
            JsonArray all = new JsonArray();
            received.forEach(all::add);
            call.json(200, all);
            return;
        }
        String id = call.param("s");
        if (call.method.equals("POST")) {
            received.add(new Gson().toJsonTree(call.params));
            call.html(200, page("感谢您的反馈", "<p>油站 " + escape(id) + " 的反馈已收到</p>"));
            return;
        }
        String station = null;
        if (id != null) {
            for (JsonElement s : StubServer.load("stations.json", call).getAsJsonArray()) {
                if (id.equals(str(s.getAsJsonObject(), "id"))) {
                    station = str(s.getAsJsonObject(), "name");
                }
            }
        }
        String about = id == null ? "<p>请选择油站</p>" : "<p id=\"station\">油站编号 " + escape(id) + "</p>" + (station == null ? "" : "<p>" + escape(station) + "</p>");
        call.html(200, page("油站反馈", about
                + "<form method=\"post\"><input type=\"hidden\" name=\"s\" value=\"" + escape(id == null ? "" : id) + "\">"
                + "<input type=\"hidden\" name=\"LanguageId\" value=\"" + escape(String.valueOf(call.param("LanguageId"))) + "\">"
                + "<textarea name=\"comment\"></textarea><button>提交</button></form>"));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
