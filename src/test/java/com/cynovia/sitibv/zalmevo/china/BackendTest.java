/*
 * Runs the app's business and web-service classes against a local HTTP server that listens on a
 * free port, and each test waits on the main looper for the app's callback. The @Before step
 * starts the server, puts its address in the zalmevo.server property, allows database work on the
 * main thread and opens the ORM helper. @After undoes each of these and clears the session's
 * global config and anonymous user, so no test leaves state for the next. Results leave the
 * callbacks through AtomicReference holders that await polls. Two shadow classes record what the
 * crash-reporting and analytics SDKs receive, and some tests add their own server contexts to
 * serve chosen answers.
 */
package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonSyntaxException;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.cynovia.mgcommon.webservice.HttpBodyContentType;
import com.cynovia.mgcommon.webservice.HttpDataType;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.WebService;
import com.newrelic.agent.android.NewRelic;
import com.cynovia.mgcommon.webservice.callback.UiCallback;
import com.cynovia.mgcommon.webservice.listener.ResponseListener;
import com.cynovia.mgcommon.webservice.parse.ResponseDispatcher;
import com.cynovia.common.service.shellmap.StationsWrapper;
import com.cynovia.mgcommon.database.MGDao;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.database.dao.ZalmevoDatabaseHelper;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.service.news.NewsUrlWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.business.GlobalConfigBusiness;
import app.business.MarketBusiness;
import app.robbins.RobbinsAnonymousUserBusiness;
import app.robbins.RobbinsFlagBusiness;
import app.session.AppSession;
import callback.AnonymousUserCallback;
import app.garrotia.SuccessGarroTia;
import app.garrotia.GarroTia;
import callback.ServerCallback;
import error.ApiError;
import request.JsonRequest;
import request.NetworkRequest;
import stationsearch.StationSearchRequest;
import stationsearch.StationsRequestParam;
import stubserver.StubServer;

/** The app's own requests against the stand-in server, through their real request and parse code. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * A new server is made for each test and stopped after it; tests may add contexts to it before
     * they send requests.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address on
        // the next line.
        server = StubServer.start(0);
        // Tests read this property back to build request URLs and to compare the addresses the app
        // used.
        System.setProperty("zalmevo.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // The flag and the helper opened here are paired with the reset and the release in @After.
        MGDao.setAllowDatabaseOnMainThread(true);
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), ZalmevoDatabaseHelper.class);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
        System.clearProperty("zalmevo.server");
        OpenHelperManager.releaseHelper();
        // The session holds these statically, so they are cleared here or a config or user set by
        // one test would reach the next.
        AppSession.setGlobalConfig(null);
        AppSession.setRobbinsUser(null);
        MGDao.setAllowDatabaseOnMainThread(false);
    }

    /** Runs the main looper until the callback has set the result (at most about 10 s). */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Each round drains the main looper and then sleeps 25 ms, so work posted from the network
        // threads gets a chance to arrive. If nothing arrives, the result is still null and the
        // caller's assertNotNull fails.
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    /**
     * Success data goes to result and errors go to failure. Since await polls only one holder, a
     * test that expects failure passes a fresh result holder and awaits the failure one.
     */
    private static <T> ServerCallback<T> into(final AtomicReference<T> result, final AtomicReference<ApiError> failure) {
        return new ServerCallback<T>() {
            @Override
            public void onServerSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailure(ApiError error) {
                failure.set(error);
            }
        };
    }

    @Test
    public void marketsAreFetchedAndParsed() throws Exception {
        AtomicReference<List<Market>> markets = new AtomicReference<>();
        // The failure holder is dropped, so a failed fetch shows up only as a null after the wait.
        MarketBusiness.fetchMarkets(into(markets, new AtomicReference<ApiError>()));
        assertNotNull(await(markets));
        // The server's list holds two markets, with zh-CN first.
        assertEquals(2, markets.get().size());
        assertEquals("zh-CN", markets.get().get(0).getIsoCode());
    }

    @Test
    public void globalConfigIsFetchedForMarketBetweenStartAndFinish() throws Exception {
        // the welcome screen holds Continue from its onStart to its onFinish, so the config is in before Continue reads it
        AtomicReference<GlobalConfig> config = new AtomicReference<>();
        // Filled from the callbacks in the order they run, then compared once finish has arrived.
        List<String> calls = new ArrayList<>();
        GlobalConfigBusiness.fetchGlobalConfigFromServer(market("zh-CN"), null, false, new ServerCallback<GlobalConfig>() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onServerSuccess(GlobalConfig data) {
                calls.add("config");
                config.set(data);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        assertNotNull(await(config));
        assertNotNull(config.get().getConfig());
        // onFinish can come after onServerSuccess has already set the config, so the test waits
        // for it on its own before it checks the order.
        Host.waitFor(() -> calls.contains("finish"));
        assertEquals(Arrays.asList("start", "config", "finish"), calls);
    }

    @Test
    public void stationsNearPointAreFetched() throws Exception {
        final AtomicReference<StationsWrapper> stations = new AtomicReference<>();
        // Searches at latitude 39.92, longitude 116.43, with the other two parameters null; the
        // first station in the answer must be CN0001.
        new StationSearchRequest().execute(new StationsRequestParam(39.92, 116.43, null, null), new SuccessGarroTia<StationsWrapper>() {
            @Override
            public void onSuccessUi(StationsWrapper result) {
                stations.set(result);
            }
        });
        assertNotNull(await(stations));
        assertFalse(stations.get().getData().isEmpty());
        assertEquals("CN0001", stations.get().getData().get(0).getId());
    }

    @Test
    public void unknownMarketReachesErrorCallback() throws Exception {
        AtomicReference<ApiError> failure = new AtomicReference<>();
        // The server doesn't know the iso code xx-XX, so the fetch must end in onFailure, and only
        // that holder is awaited.
        GlobalConfigBusiness.fetchGlobalConfigFromServer(market("xx-XX"), null, false, into(new AtomicReference<GlobalConfig>(), failure));
        assertNotNull(await(failure));
    }

    @Test
    public void anonymousUserIsCreated() throws Exception {
        AtomicReference<RobbinsAnonymousUser> user = new AtomicReference<>();
        RobbinsAnonymousUserBusiness.createAnonymousUser(true, into(user, new AtomicReference<ApiError>()));
        assertNotNull(await(user));
    }

    @Test
    public void legalTermsFlagsAreFetched() throws Exception {
        final AtomicReference<List<RobbinsFlagStateWrapper>> states = new AtomicReference<>();
        // onDatabaseSuccess is left empty so that only the server's answer sets states.
        RobbinsFlagBusiness.fetchFlags(Collections.singletonList(RobbinsFlagEnum.TERMS_AND_CONDITIONS), new AnonymousUserCallback<List<RobbinsFlagStateWrapper>>() {
            @Override
            public void onServerSuccess(List<RobbinsFlagStateWrapper> result) {
                states.set(result);
            }

            @Override
            public void onDatabaseSuccess(List<RobbinsFlagStateWrapper> result) {
            }
        });
        assertNotNull(await(states));
        // The flag fetch also leaves the session holding the anonymous user the server created,
        // whose id is 1.
        assertEquals("1", AppSession.getRobbinsUser().getId());
    }

    @Test
    public void newsAreFetchedFromConfiguredUrl() throws Exception {
        AtomicReference<GlobalConfig> config = new AtomicReference<>();
        // The market's config is fetched and put in the session before the news request is made.
        GlobalConfigBusiness.fetchGlobalConfigFromServer(market("zh-CN"), null, false, into(config, new AtomicReference<ApiError>()));
        AppSession.setGlobalConfig(await(config));
        final AtomicReference<List<ZalmevoNews>> news = new AtomicReference<>();
        new NewsUrlWebService().resolveUrl(null, new UiCallback(null) {
            @Override
            public void onSuccessUi(Object object) {
                // The callback gets an Object, so the list is cast without a check.
                news.set((List<ZalmevoNews>) object);
            }
        });
        assertNotNull(await(news));
        assertEquals("N2", news.get().get(0).getId());
    }

    /** The crash reporting SDK: keeps the custom events the app records. */
    @Implements(NewRelic.class)
    public static class ShadowNewRelic {
        /**
         * This list is static and never cleared, so events pile up across every test in the run
         * that uses this shadow.
         */
        static final List<Map<String, Object>> events = new ArrayList<>();

        @Implementation
        protected static boolean recordCustomEvent(String eventType, Map<String, Object> attributes) {
            events.add(attributes);
            return true;
        }
    }

    /** The analytics tracker: keeps the hits the app sends. */
    @Implements(Tracker.class)
    public static class ShadowTracker {
        static final List<Map<String, String>> hits = new ArrayList<>();

        /**
         * Replaces Tracker.send in tests that name this shadow, so each hit's parameter map is
         * kept and not sent.
         */
        @Implementation
        protected void send(Map<String, String> hit) {
            hits.add(hit);
        }
    }

    @Test
    @Config(shadows = ShadowNewRelic.class)
    public void newsAnswerThatIsNotJsonIsReportedAsParseFailure() throws Exception {
        // Serves an HTML body with status 200 on the news path, so the HTTP call succeeds and only
        // the JSON parse fails.
        server.createContext("/api/news", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        // the launcher screen starts crash reporting
        Host.installedApp();
        Host.start(Host.launcherIntent());
        AtomicReference<GlobalConfig> config = new AtomicReference<>();
        GlobalConfigBusiness.fetchGlobalConfigFromServer(market("zh-CN"), null, false, into(config, new AtomicReference<ApiError>()));
        AppSession.setGlobalConfig(await(config));
        final AtomicReference<ApiError> failure = new AtomicReference<>();
        new NewsUrlWebService().execute(null, new GarroTia<List<ZalmevoNews>>() {
            @Override
            public void onResponse(List<ZalmevoNews> response, Boolean shouldUseGson) {
            }

            @Override
            public void onFailure(ApiError error) {
                failure.set(error);
            }
        });
        // The parse error must reach onFailure with Gson's JsonSyntaxException as its throwable,
        // and a jsonParseFailure event must be recorded.
        assertTrue(await(failure).getThrowable() instanceof JsonSyntaxException);
        Map<String, Object> event = ShadowNewRelic.events.stream()
                .filter(e -> "jsonParseFailure".equals(e.get("ExceptionName"))).findFirst().orElse(null);
        assertNotNull(event);
        // The event's resource ends with the news path and the market's lang query, and its
        // response holds the raw body as it was served.
        assertTrue(((String) event.get("resource")).endsWith("/api/news?lang=zh-CN"));
        assertEquals("<html>502 Bad Gateway</html>", event.get("response"));
    }

    @Test
    public void answerThatDoesNotParseReachesFailureCallback() throws Exception {
        // A GET request for Market is built but never sent; it only gives callOnResponse a target
        // class and data type.
        NetworkRequest<Market> request = new JsonRequest<>(Request.Method.GET, System.getProperty("zalmevo.server") + "/markets", null);
        request.setDataType(HttpDataType.JSON);
        request.setClass(Market.class);
        final AtomicReference<ApiError> failure = new AtomicReference<>();
        // The HTML text is passed as if it were the answer. failure is read straight after the
        // call without await, so the error must be reported during the call itself.
        new GarroTia<Market>() {
            @Override
            public void onResponse(Market response, Boolean shouldUseGson) {
            }

            @Override
            public void onFailure(ApiError error) {
                failure.set(error);
            }
        }.callOnResponse(request, "<html>502 Bad Gateway</html>", false);
        assertNotNull("the answer that did not parse went to onResponse", failure.get());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatchedAnswerReachesListenerAsModel() throws Exception {
        AtomicReference<Market> market = new AtomicReference<>();
        ResponseListener<Market> listener = market::set;
        NetworkResponse answer = new NetworkResponse("{\"isoCode\":\"zh-CN\"}".getBytes("UTF-8"));
        // The bytes hold JSON with only isoCode. market is read straight after the dispatch, so
        // the listener must get the parsed Market before dispatchSuccess returns.
        new ResponseDispatcher().dispatchSuccess(listener,
                new com.cynovia.mgcommon.webservice.request.Request<Market>("/markets", Market.class, null), answer);
        assertEquals("zh-CN", market.get().getIsoCode());
    }

    @Test
    public void multipartBodyIsSentInPartsBetweenItsBoundary() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        // Header and body are joined with a newline so the test can split them apart later; the
        // handler answers an empty JSON object.
        server.createContext("/upload", exchange -> {
            sent.set(exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        AtomicReference<Object> answer = new AtomicReference<>();
        // A one-off web service that POSTs its parameter string as multipart form data to /upload.
        new WebService<String, Market, Void>() {
            @Override
            public String getUrl(String param) {
                return System.getProperty("zalmevo.server") + "/upload";
            }

            @Override
            public String getBody(String param) {
                return param;
            }

            @Override
            public HttpMethod getHttpMethod() {
                return HttpMethod.POST;
            }

            @Override
            public HttpBodyContentType getBodyContentType() {
                return HttpBodyContentType.MULTIPART_FORMDATA;
            }
        }.resolveUrl("type=1&id=7", new UiCallback(null) {
            @Override
            public void onSuccessUi(Object object) {
                answer.set(object);
            }
        });
        assertNotNull(await(answer));
        // A limit of 2 splits only at the first newline, after the header, so the body keeps its
        // own CRLFs.
        String[] request = sent.get().split("\n", 2);
        // The sending code picks the boundary, so it is taken from the header; for example,
        // "multipart/form-data; boundary=XYZ" gives XYZ.
        String boundary = request[0].replace("multipart/form-data; boundary=", "");
        String part = "\r\nContent-Disposition: form-data; name=";
        // Each pair of "type=1&id=7" becomes one part: --boundary, a Content-Disposition line with
        // the quoted name, a blank line, then the value. A final --boundary-- closes the body.
        assertEquals("--" + boundary + part + "\"type\"\r\n\r\n1\r\n--" + boundary + part + "\"id\"\r\n\r\n7\r\n--"
                + boundary + "--\r\n", request[1]);
    }

    @Test
    @Config(shadows = ShadowTracker.class)
    public void analyticsHitCarriesAppVersion() throws Exception {
        // Bringing the app to its home screen sends the hits checked below.
        Activity home = Jobs.home();
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertNotNull(version);
        // the safety message's choice and home's screen view
        assertTrue(ShadowTracker.hits.stream().anyMatch(hit -> "event".equals(hit.get("&t"))));
        assertTrue(ShadowTracker.hits.stream().anyMatch(hit -> "screenview".equals(hit.get("&t"))));
        // Every recorded hit, whatever its type, must carry the app's version name as custom
        // dimension 1.
        for (Map<String, String> hit : ShadowTracker.hits) {
            assertEquals(version, hit.get("&cd1"));
        }
    }

    private static Market market(String isoCode) {
        // Parses a minimal JSON object, so only the iso code of the Market is set.
        return new Gson().fromJson("{\"isoCode\":\"" + isoCode + "\"}", Market.class);
    }
}
