/*
 * Test stand-in, not app code: the replacement of the reader app's backend (stubs/server), a small
 * HTTP server on 127.0.0.1 serving every path of ApiUrl.kt, the pay SDK's notify call
 * (HttpRequester.consume), placeholder images, a placeholder video and the web-pay pages.
 * The app reaches it through the system properties api.base.url (ApiUrl) and pay.base.url
 * (HttpRequester), both set to baseUrl().
 * Replies are {code, msg, data} JSON computed by State; v/comic/chapter_list and
 * v/comic/chapter_detail send their data as the salted Base64 that Base64Util.decodeSaltToString
 * reads. Start: new StubServer(dataDir).start(0), then point the app at baseUrl().
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {
    /** Base64Util.mSalt */
    static final String SALT = "VeERTbXBpTWpWdFNXcHdkV1JYZUhObVUzZzNTVzVTTldOSFZXbFBha2x6U1cxc2FtS";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request: its path (no leading slash), fields (query, form or JSON body), token header and this server's base URL. */
    static final class Req {
        final String path, token, base, contentType;
        final Map<String, String> p;
        final JsonObject json;
        final HttpExchange ex;

        Req(String path, Map<String, String> p, JsonObject json, HttpExchange ex, String base) {
            this.path = path;
            this.p = p;
            this.json = json;
            this.ex = ex;
            this.base = base;
            this.token = header("token");
            this.contentType = header("Content-Type");
        }

        String p(String key) {
            return p.get(key);
        }

        int i(String key, int def) {
            return State.parse(p.get(key), def);
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            try {
                return v == null ? "" : URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return v;
            }
        }
    }

    private final Path dataDir;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();
    private State state;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        this(Path.of(System.getProperty("stub.server.data", "stubs/server/data")));
    }

    public StubServer(String dataDir) {
        this(Path.of(dataDir));
    }

    public StubServer(Path dataDir) {
        this.dataDir = dataDir;
        routes();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with fresh state from the data folder; returns the port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        state = new State(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the app's API base URL and the pay SDK's notify host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Test hook: what the billing or web-pay side would report. Marks the order paid and delivers it; false if unknown or already paid. */
    public boolean markOrderPaid(String orderSn) {
        return state.markPaid(orderSn);
    }

    /** Test hook: the headers (names lower-cased) of the last request to a path such as "about/config". */
    public Map<String, String> headersOf(String path) {
        return lastHeaders.get(path);
    }

    /** Test hook: the coins of a user, or -1 if there is no such user. */
    public int coinsOf(String userId) {
        State.User u = state.userById(userId);
        return u == null ? -1 : u.coins;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 1 ? args[1] : System.getProperty("stub.server.data", "stubs/server/data"));
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Base64Util.encodeSaltToString: Base64 of the UTF-8 text, the 66 salt characters spread through it, Base64 again. */
    static String encodeSalt(String text) {
        StringBuilder sb = new StringBuilder(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        int per = (int) Math.ceil(sb.length() / (double) SALT.length());
        for (int j = 0; j < SALT.length(); j++) sb.insert(per * j, SALT.charAt(j));
        return Base64.getEncoder().encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void routes() {
        // Home
        routes.put("home/recommend", r -> state.homeRecommend(r.token, r.i("plat", 3), r.base));
        routes.put("home/get-list", r -> state.homeList(r.token, r.i("plat", 3), r.i("channel", 1), r.base));
        routes.put("home/recommend_list", r -> state.moreList(r.token, r.p("id"), r.i("page", 1), r.i("limit", 20), r.base));
        routes.put("comic/category_detail", r -> state.categoryDetail(r.token, r.i("id", 0), r.i("free", 0), r.i("status", 0),
                r.i("hot", 0), r.i("page", 1), r.i("limit", 30), r.base));
        routes.put("comic/category", r -> state.categories(r.base));
        routes.put("home/ranking_type", r -> state.rankingTypes());
        routes.put("home/ranking_list", r -> state.rankingList(r.token, r.p("typeId"), r.base));
        routes.put("free/book", r -> state.freeBooks(r.token, r.i("page", 1), r.i("limit", 20), r.base));
        routes.put("comic/update_list", r -> state.updateList(r.token, r.base));
        routes.put("comic/logout_retain", r -> state.logoutRetain(r.token, r.p("ids"), r.base));
        routes.put("channel/v-recom", r -> state.seRecommend(r.token, r.base));
        // Configs
        routes.put("about/config", r -> state.config(r.base, r.header("country"), r.header("prov"), r.header("city")));
        // Pay
        routes.put("pay/list", r -> state.payList(r.token, r.i("type", 1)));
        routes.put("order/pay", r -> state.createOrder(r.token, r.p("id"), r.p("payType"), r.base));
        routes.put("pay/orderStatus", r -> state.latestOrderStatus(r.token));
        routes.put("notify/google-pay", r -> r.json != null && !r.json.has("orderId") ? state.sdkNotify(r.json) : state.googleVerify(r.p));
        routes.put("notify/google-report", r -> state.googleReport(r.p));
        routes.put("notify/get-pay-result", r -> state.orderResult(r.p("orderSn")));
        routes.put("pay/recommend", r -> state.recommendations(r.token, r.base));
        routes.put("pay/coment", r -> state.commentPages(r.base));
        routes.put("pay/get_permanent_vip_product", r -> state.permanentSvip());
        routes.put("order/deducting_volume", r -> state.deducting(r.token, r.p("order_sn")));
        routes.put("product_joint/list", r -> state.productVipList(r.token, r.base));
        routes.put("novel/product_list", r -> state.novelVipList(r.token, r.base));
        routes.put("display/list", r -> state.upgradeInfo(r.token));
        routes.put("order/desk", r -> state.orderDesk(r.base));
        // ComicChapter
        routes.put("comic/detail", r -> state.comicDetail(r.token, r.p("work_id"), r.base));
        routes.put("v/comic/chapter_detail", r -> encodeSalt(GSON.toJson(state.chapterDetail(r.token, r.p("work_id"), r.p("chapter_id"), r.base))));
        routes.put("v/comic/chapter_list", r -> encodeSalt(GSON.toJson(state.chapterList(r.token, r.p("work_id"), r.base))));
        routes.put("comic/chapter_buy", r -> state.buyChapter(r.token, r.p("work_id"), r.p("chapter_id")));
        routes.put("comic/like", r -> state.likeList(r.token, r.base));
        routes.put("search_recommend", r -> state.searchRecommend(r.token, r.p("plat"), r.base));
        routes.put("search", r -> state.search(r.token, r.p("values"), r.i("page", 1), r.i("limit", 30), r.base));
        routes.put("comic/ad-unlock-chapter", r -> state.unlockByAd(r.token, r.p("work_id"), r.p("chapter_id")));
        // Shelf
        routes.put("comic/my_comic", r -> state.follows(r.token, r.i("page", 1), r.i("limit", 20), r.base));
        routes.put("comic/follow", r -> state.follow(r.token, r.p("work_id"), true));
        routes.put("comic/unfollow", r -> state.follow(r.token, r.p("work_id"), false));
        routes.put("comic/batch_unfollow", r -> state.batchUnfollow(r.token, r.p("word_ids")));
        routes.put("comic/star", r -> state.star(r.token, r.p("work_id"), 1));
        routes.put("comic/unstar", r -> state.star(r.token, r.p("work_id"), 0));
        routes.put("comic/urge_update", r -> state.star(r.token, r.p("work_id"), 2));
        // My
        routes.put("about/feedback", r -> state.feedback(r.token, r.p("content"), r.p("email")));
        routes.put("logout", r -> state.logout(r.token));
        routes.put("my/auto_buy", r -> state.autoBuy(r.token, r.p("autoBuy")));
        // User
        routes.put("facebook/login", r -> state.socialLogin("facebook", r.p("code"), r.base));
        routes.put("google/login", r -> state.socialLogin("google", r.p("code"), r.base));
        routes.put("tourist/login", r -> state.touristLogin(r.header("deviceid").isEmpty() ? r.header("androidID") : r.header("deviceid"), r.base));
        routes.put("my/edit_info", r -> state.editInfo(r.token, r.p("nickname"), r.p("sex"), r.p("sign")));
        routes.put("my/ref_user", r -> state.refreshUser(r.token, r.base));
        routes.put("refresh_token", r -> state.refreshToken(r.token, r.p("token")));
        routes.put("my/logout", r -> state.deleteAccount(r.token, r.p("reason")));
        routes.put("my/safe", r -> state.safeInfo(r.token));
        routes.put("my/privacy_mode_set", r -> state.setPrivacyMode(r.token, r.p("status"), r.p("password")));
        routes.put("my/interest_list", r -> state.vipRights(r.token, r.base));
        // ReadRank, Coupon, Task, Advertisement, Video
        routes.put("comic/get_leaderboard", r -> state.readRank(r.base));
        routes.put("coupon/show", r -> state.couponDetail(r.token, r.p("id"), r.base));
        routes.put("coupon/receive_coupon", r -> state.receiveCoupon(r.token, r.p("type")));
        routes.put("coupon/user_coupon", r -> state.userCoupon(r.token));
        routes.put("pop-up", r -> state.newUserGift(r.token));
        routes.put("ad", r -> state.ads(r.p("id"), r.base));
        routes.put("comic/unlock-chapter-num", r -> state.adConfig(r.token));
        routes.put("welfare/list", r -> GSON.toJson(state.welfare(r.base)));
        // Novel
        routes.put("novel/list", r -> state.novelList(r.p("plat"), r.base));
        routes.put("novel/chapter_list", r -> state.novelChapters(r.p("book_id")));
        routes.put("novel/chapter_detail", r -> state.novelChapter(r.token, r.p("chapter_id")));
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            JsonObject json = null;
            if (type.contains("json") || text.startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (RuntimeException e) {
                    json = null;
                }
            } else {
                parseForm(text, p);
            }
            Req r = new Req(path, p, json, ex, baseUrl());
            Map<String, String> seen = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> seen.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            lastHeaders.put(path, seen);
            if (serveFile(r)) return;
            Function<Req, Object> route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, "Not found: /" + path, null));
                return;
            }
            Object data;
            int code = 200;
            String msg = "success";
            try {
                data = route.apply(r);
                if (data instanceof State.Reply reply) {
                    msg = reply.msg();
                    data = reply.data();
                }
            } catch (State.ApiError e) {
                code = e.code;
                msg = e.getMessage();
                data = null;
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(code, msg, data));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", envelope(500, "Server error: " + e, null));
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /** GET-style resources: img/KIND/KEY.png, video/welfare.mp4, download/NAME.apk, payweb/ORDER_SN, page/NAME. */
    private boolean serveFile(Req r) throws IOException {
        String[] seg = r.path.split("/");
        if (seg.length == 3 && seg[0].equals("img") && Png.knownKind(seg[1]) && seg[2].endsWith(".png")) {
            send(r.ex, 200, "image/png", Png.image(seg[1], seg[2].substring(0, seg[2].length() - 4)));
            return true;
        }
        if (r.path.equals("video/welfare.mp4")) {
            send(r.ex, 200, "video/mp4", Files.readAllBytes(state.video));
            return true;
        }
        if (seg.length == 2 && seg[0].equals("download") && seg[1].endsWith(".apk")) {
            send(r.ex, 200, "application/vnd.android.package-archive", state.apk);
            return true;
        }
        if (seg.length == 2 && seg[0].equals("payweb")) {
            String html = state.payPage(seg[1]);
            send(r.ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                    (html == null ? "<html><body>Order not found</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (seg.length == 2 && seg[0].equals("page")) {
            send(r.ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + seg[1].replaceAll("[^A-Za-z0-9-]", "")
                    + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
