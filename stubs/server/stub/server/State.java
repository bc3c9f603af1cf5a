/*
 * Test stand-in, not app code: the state of the replacement backend (stubs/server). Users and
 * their tokens, the comic and novel catalogue, coins, VIP/SVIP tiers, auto-buy, follows, likes,
 * urges, chapter purchases, orders, coupons, feedback and privacy settings, seeded from the JSON
 * files of the data folder. Every method computes its reply from its arguments and this state;
 * StubServer wraps the result in the {code, msg, data} envelope.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class State {
    static final int BAD_REQUEST = 400, NOT_LOGGED_IN = 401, NO_COINS = 402, FORBIDDEN = 403, NOT_FOUND = 404;
    static final int ORDER_UNPAID = 0, ORDER_PAID = 1;
    /** SynoVoPay PAY_STATUS_* values. */
    static final int PAY_SUCCESS = 1000, PAY_FAIL = 2000, PAY_NOT_DONE = 3000, PAY_PENDING = 4000;
    private static final long DAY = 86_400_000L, FOREVER = 4_102_444_800_000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC);

    /** A refusal: becomes {code, msg, data:null}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A successful reply whose msg is not the default. */
    record Reply(Object data, String msg) {
    }

    static final class Comic {
        String id, title, author, describe, weekly, cornerMark;
        List<Integer> cats;
        int isEnd, svipRead, vipArea, baseViews, baseCollect, baseHeat, views;
        final List<Chapter> chapters = new ArrayList<>();

        Chapter latest() {
            return chapters.get(chapters.size() - 1);
        }
    }

    static final class Chapter {
        String id, title;
        Comic comic;
        int idx, price, status, svip, ahead, pages;
        long addTime;
    }

    static final class Novel {
        String id, title, author, desc;
        int isEnd;
        final List<NovelChapter> chapters = new ArrayList<>();
    }

    static final class NovelChapter {
        String id, title, content;
        Novel novel;
        int idx, price, status;
    }

    static final class User {
        String id, provider, code, deviceId, name, sign = "";
        int sex, coins, privacyMode, adDayCount;
        String privacyPassword = "", adDay = "";
        boolean autoBuy, tourist, isNew = true, recharged, subscriber;
        long vipUntil, svipUntil, vipSince;
        final Map<String, Long> follows = new LinkedHashMap<>();
        final Set<String> stars = new HashSet<>(), urges = new HashSet<>(), bought = new HashSet<>(), read = new HashSet<>();
        final Map<String, Long> adUnlocked = new HashMap<>();
        final Map<String, String> lastRead = new HashMap<>();
        final List<Coupon> coupons = new ArrayList<>();
    }

    static final class Coupon {
        int id, type, amount, dumpType;
        String title;
        long expires;
        boolean used;

        boolean active(long now) {
            return !used && now < expires;
        }
    }

    static final class Order {
        String sn, payType, money, purchaseToken, error;
        User user;
        JsonObject product;
        int status;
        Integer couponId;
        long created, paidAt;
        int coins;
    }

    private final long start = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject home, shop, usersSeed, config;
    final Path video;
    /** What download/NAME.apk serves: a small zip standing in for an update package. */
    final byte[] apk = placeholderApk();
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<String, Comic> comics = new LinkedHashMap<>();
    private final Map<String, Chapter> chapters = new HashMap<>();
    private final Map<String, Novel> novels = new LinkedHashMap<>();
    private final Map<String, NovelChapter> novelChapters = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), reports = new ArrayList<>(), deletions = new ArrayList<>();
    private int nextUserId = 2001, nextCouponId = 1, nextOrder = 1;

    State(Path dir) throws IOException {
        JsonObject cat = read(dir.resolve("catalogue.json"));
        home = read(dir.resolve("home.json"));
        shop = read(dir.resolve("shop.json"));
        usersSeed = read(dir.resolve("users.json"));
        config = read(dir.resolve("config.json"));
        video = dir.resolve("welfare.mp4");
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : cat.getAsJsonArray("comics")) {
            JsonObject o = e.getAsJsonObject();
            Comic c = new Comic();
            c.id = o.get("id").getAsString();
            c.title = o.get("title").getAsString();
            c.author = o.get("author").getAsString();
            c.describe = o.get("describe").getAsString();
            c.weekly = o.get("weekly").getAsString();
            c.cornerMark = o.get("cornerMark").getAsString();
            c.cats = ints(o.getAsJsonArray("categories"));
            c.isEnd = o.get("isEnd").getAsInt();
            c.svipRead = o.get("svipRead").getAsInt();
            c.vipArea = o.get("vipArea").getAsInt();
            c.baseViews = o.get("views").getAsInt();
            c.baseCollect = o.get("collect").getAsInt();
            c.baseHeat = o.get("heat").getAsInt();
            int n = o.get("chapters").getAsInt(), free = o.get("free").getAsInt(), interval = o.get("intervalDays").getAsInt();
            List<Integer> svip = ints(o.getAsJsonArray("svip")), ahead = ints(o.getAsJsonArray("ahead"));
            for (int i = 1; i <= n; i++) {
                Chapter ch = new Chapter();
                ch.comic = c;
                ch.idx = i;
                ch.id = String.valueOf(Integer.parseInt(c.id) * 1000 + i);
                ch.title = "Chapter " + i;
                ch.status = i <= free ? 0 : 1;
                ch.price = i <= free ? 0 : o.get("price").getAsInt();
                ch.svip = svip.contains(i) ? 1 : 0;
                ch.ahead = ahead.contains(i) ? 1 : 0;
                ch.pages = o.get("pages").getAsInt();
                ch.addTime = start - (o.get("updatedDaysAgo").getAsLong() + (long) (n - i) * interval) * DAY;
                c.chapters.add(ch);
                chapters.put(ch.id, ch);
            }
            comics.put(c.id, c);
        }
        for (JsonElement e : cat.getAsJsonArray("novels")) {
            JsonObject o = e.getAsJsonObject();
            Novel nv = new Novel();
            nv.id = o.get("id").getAsString();
            nv.title = o.get("title").getAsString();
            nv.author = o.get("author").getAsString();
            nv.desc = o.get("desc").getAsString();
            nv.isEnd = o.get("isEnd").getAsInt();
            List<String> paragraphs = new ArrayList<>();
            o.getAsJsonArray("paragraphs").forEach(p -> paragraphs.add(p.getAsString()));
            int n = o.get("chapters").getAsInt(), free = o.get("free").getAsInt();
            for (int i = 1; i <= n; i++) {
                NovelChapter ch = new NovelChapter();
                ch.novel = nv;
                ch.idx = i;
                ch.id = String.valueOf(Integer.parseInt(nv.id) * 1000 + i);
                ch.title = "Chapter " + i;
                ch.status = i <= free ? 0 : 1;
                ch.price = i <= free ? 0 : o.get("price").getAsInt();
                StringBuilder text = new StringBuilder();
                for (int k = 0; k < paragraphs.size(); k++) {
                    text.append(paragraphs.get((k + i - 1) % paragraphs.size())).append("\n\n");
                }
                // The app typesets the title itself, so the content holds only the body.
                ch.content = text.toString().trim();
                nv.chapters.add(ch);
                novelChapters.put(ch.id, ch);
            }
            novels.put(nv.id, nv);
        }
        for (JsonElement e : usersSeed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsString();
            u.provider = o.get("provider").getAsString();
            u.code = o.get("code").getAsString();
            u.name = o.get("name").getAsString();
            u.sex = o.get("sex").getAsInt();
            u.sign = o.get("sign").getAsString();
            u.coins = o.get("coins").getAsInt();
            u.isNew = false;
            if (o.has("vipDays")) u.vipUntil = start + o.get("vipDays").getAsLong() * DAY;
            if (o.has("svipDays")) u.svipUntil = start + o.get("svipDays").getAsLong() * DAY;
            if (u.vipUntil > 0 || u.svipUntil > 0) u.vipSince = start;
            users.put(u.id, u);
        }
        for (JsonElement e : shop.getAsJsonArray("coinPacks")) addProduct(e.getAsJsonObject(), "coins");
        for (JsonElement e : shop.getAsJsonArray("vipSkus")) addProduct(e.getAsJsonObject(), "vip");
        addProduct(shop.getAsJsonObject("singlePurchase"), "single");
        addProduct(shop.getAsJsonObject("permanentSvip"), "forever");
        addProduct(shop.getAsJsonObject("svipUpgrade"), "upgrade");
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> list = new ArrayList<>();
        a.forEach(x -> list.add(x.getAsInt()));
        return list;
    }

    private void addProduct(JsonObject o, String kind) {
        JsonObject p = o.deepCopy();
        p.addProperty("kind", kind);
        products.put(p.get("id").getAsString(), p);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    private static int num(JsonObject o, String k, int def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int size = limit <= 0 ? 20 : Math.min(limit, 100);
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String img(String base, String kind, String key) {
        return base + "img/" + kind + "/" + key + ".png";
    }

    private long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- users and tokens

    User user(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    private User need(String token) {
        User u = user(token);
        if (u == null) throw new ApiError(NOT_LOGGED_IN, "Please log in first");
        return u;
    }

    private int tier(User u) {
        if (u == null) return 0;
        long now = now();
        return u.svipUntil > now ? 2 : u.vipUntil > now ? 1 : 0;
    }

    private String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("tk");
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u);
        return sb.toString();
    }

    private User newUser(String provider, String code, String deviceId, String name, int coins) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.provider = provider;
        u.code = code;
        u.deviceId = deviceId;
        u.tourist = "tourist".equals(provider);
        u.name = name + " " + u.id;
        u.coins = coins;
        users.put(u.id, u);
        return u;
    }

    synchronized Map<String, Object> touristLogin(String deviceId, String base) {
        User u = null;
        if (deviceId != null && !deviceId.isEmpty()) {
            u = users.values().stream().filter(x -> x.tourist && deviceId.equals(x.deviceId)).findFirst().orElse(null);
        }
        if (u == null) {
            JsonObject t = usersSeed.getAsJsonObject("tourist");
            u = newUser("tourist", null, deviceId, t.get("name").getAsString(), t.get("coins").getAsInt());
        }
        return userInfo(u, issueToken(u), base);
    }

    synchronized Map<String, Object> socialLogin(String provider, String code, String base) {
        if (code == null || code.isBlank()) throw new ApiError(BAD_REQUEST, "Missing " + provider + " login code");
        User u = users.values().stream().filter(x -> provider.equals(x.provider) && code.equals(x.code)).findFirst().orElse(null);
        if (u == null) {
            String name = provider.substring(0, 1).toUpperCase(Locale.ROOT) + provider.substring(1) + " user";
            u = newUser(provider, code, null, name, usersSeed.getAsJsonObject("newAccount").get("coins").getAsInt());
        }
        return userInfo(u, issueToken(u), base);
    }

    synchronized Map<String, Object> refreshUser(String token, String base) {
        return userInfo(need(token), token, base);
    }

    synchronized String refreshToken(String headerToken, String fieldToken) {
        String old = fieldToken != null && !fieldToken.isEmpty() ? fieldToken : headerToken;
        User u = need(old);
        tokens.remove(old);
        return issueToken(u);
    }

    synchronized Object logout(String token) {
        need(token);
        tokens.remove(token);
        return null;
    }

    synchronized Object deleteAccount(String token, String reason) {
        User u = need(token);
        tokens.values().removeIf(x -> x == u);
        users.remove(u.id);
        orders.values().removeIf(o -> o.user == u);
        deletions.add(m("userId", u.id, "reason", reason == null ? "" : reason, "time", now()));
        return null;
    }

    synchronized Object editInfo(String token, String nickname, String sex, String sign) {
        User u = need(token);
        if (nickname == null || nickname.isBlank()) throw new ApiError(BAD_REQUEST, "Nickname cannot be empty");
        if (nickname.trim().length() > 20) throw new ApiError(BAD_REQUEST, "Nickname is too long (20 characters at most)");
        int s = parse(sex, -1);
        if (s < 0 || s > 2) throw new ApiError(BAD_REQUEST, "Invalid sex");
        if (sign != null && sign.length() > 100) throw new ApiError(BAD_REQUEST, "Signature is too long (100 characters at most)");
        u.name = nickname.trim();
        u.sex = s;
        u.sign = sign == null ? "" : sign;
        return new Reply(null, "Profile updated");
    }

    synchronized Object autoBuy(String token, String value) {
        User u = need(token);
        if (!"1".equals(value) && !"0".equals(value)) throw new ApiError(BAD_REQUEST, "autoBuy must be 1 or 0");
        u.autoBuy = "1".equals(value);
        return new Reply(null, u.autoBuy ? "Auto-buy on" : "Auto-buy off");
    }

    synchronized Object feedback(String token, String content, String email) {
        if (content == null || content.isBlank()) throw new ApiError(BAD_REQUEST, "Please describe the problem");
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(BAD_REQUEST, "Invalid email address");
        }
        User u = user(token);
        feedback.add(m("userId", u == null ? null : u.id, "content", content.trim(), "email", email == null ? "" : email.trim(), "time", now()));
        return new Reply(null, "Thank you for your feedback");
    }

    synchronized Map<String, Object> safeInfo(String token) {
        User u = need(token);
        return m("id", u.id, "loginType", u.provider.toUpperCase(Locale.ROOT), "isTourist", u.tourist ? 1 : 0,
                "privacyMode", u.privacyMode, "hasPassword", u.privacyPassword.isEmpty() ? 0 : 1, "canCancel", 1);
    }

    synchronized Object setPrivacyMode(String token, String status, String password) {
        User u = need(token);
        int s = parse(status, -1);
        String pwd = password == null ? "" : password;
        if (s == 1) {
            if (pwd.length() < 4) throw new ApiError(BAD_REQUEST, "The password needs at least 4 characters");
            u.privacyPassword = pwd;
        } else if (s == 0) {
            if (!u.privacyPassword.isEmpty() && !u.privacyPassword.equals(pwd)) throw new ApiError(FORBIDDEN, "Wrong password");
            u.privacyPassword = "";
        } else {
            throw new ApiError(BAD_REQUEST, "status must be 1 or 0");
        }
        u.privacyMode = s;
        return s;
    }

    private Map<String, Object> userInfo(User u, String token, String base) {
        int tier = tier(u);
        long until = Math.max(u.vipUntil, u.svipUntil);
        String avatar = img(base, "avatar", "u" + u.id);
        Map<String, Object> info = m("id", u.id, "username", u.name, "mobile", "", "status", 0,
                "isvip", tier > 0 ? 1 : 0, "vipType", tier,
                "vipstime", u.vipSince > 0 ? TIME.format(Instant.ofEpochMilli(u.vipSince)) : "",
                "vipetime", until > 0 ? TIME.format(Instant.ofEpochMilli(until)) : "",
                "sex", u.sex, "cover_img", avatar, "refresh_token", token, "access_token", token, "idnumber", u.id,
                "token", token, "thumb", avatar, "ispassword", u.privacyPassword.isEmpty() ? 0 : 1, "type", 1,
                "isNewUser", u.isNew ? 1 : 0, "sign", u.sign, "score", u.coins, "auto_buy", u.autoBuy ? 1 : 0, "todaySign", 0,
                "watchAdUnlockChapterCount", adUsedToday(u), "taskRewardNotReceived", 0, "isTourist", u.tourist ? 1 : 0,
                "jointMember", "", "privacyMode", u.privacyMode, "hasRecharged", u.recharged ? 1 : 0,
                "isSubscriberVip", u.subscriber && tier > 0 ? 1 : 0);
        u.isNew = false;
        return info;
    }

    // ---------------------------------------------------------------- catalogue views

    private int followers(Comic c) {
        return (int) users.values().stream().filter(u -> u.follows.containsKey(c.id)).count();
    }

    private int stars(Comic c) {
        return (int) users.values().stream().filter(u -> u.stars.contains(c.id)).count();
    }

    private int heat(Comic c) {
        return c.baseHeat + 10 * stars(c) + 5 * followers(c) + c.views;
    }

    private int collect(Comic c) {
        return c.baseCollect + followers(c);
    }

    private boolean allFree(Comic c) {
        return c.chapters.stream().allMatch(ch -> ch.status == 0 && ch.ahead == 0);
    }

    private boolean unlocked(User u, Chapter ch) {
        return u != null && (u.bought.contains(ch.id) || u.adUnlocked.containsKey(ch.id));
    }

    /** Same rule as ComicReaderActivity.readable. */
    private boolean readable(User u, Chapter ch) {
        int tier = tier(u);
        if (tier == 2) return true;
        if (ch.comic.svipRead == 1) return false;
        boolean open = ch.status == 0 || unlocked(u, ch) || (tier == 1 && ch.svip == 0);
        return open && (ch.ahead == 0 || unlocked(u, ch));
    }

    private List<String> catNames(Comic c) {
        return c.cats.stream().map(categories::get).collect(Collectors.toList());
    }

    private Comic comic(String id) {
        Comic c = id == null ? null : comics.get(id.trim());
        if (c == null) throw new ApiError(NOT_FOUND, "Comic not found");
        return c;
    }

    private Chapter startChapter(User u, Comic c) {
        String last = u == null ? null : u.lastRead.get(c.id);
        return last != null ? chapters.get(last) : c.chapters.get(0);
    }

    private Map<String, Object> comicJson(Comic c, User u, String base) {
        Chapter latest = c.latest();
        Long followed = u == null ? null : u.follows.get(c.id);
        int folding = (int) c.chapters.stream().filter(ch -> ch.ahead == 1).count();
        return m("id", c.id, "title", c.title, "describe", c.describe, "hThumb", img(base, "hcover", c.id),
                "vThumb", img(base, "cover", c.id), "view", String.valueOf(c.baseViews + c.views), "author", c.author,
                "date", DATE.format(Instant.ofEpochMilli(latest.addTime)), "collect", String.valueOf(collect(c)),
                "isEnd", c.isEnd, "ad", 0, "nowChapter", latest.title, "firstChapterId", c.chapters.get(0).id,
                "categories", catNames(c), "isFollow", followed != null ? 1 : 0, "heat", heat(c), "free", allFree(c) ? 1 : 0,
                "isNew", now() - latest.addTime < 3 * DAY ? 1 : 0,
                "followTime", followed != null ? TIME.format(Instant.ofEpochMilli(followed)) : "", "unlockTime", 0,
                "isStar", u != null && u.stars.contains(c.id) ? 1 : 0, "isUrgeUpdate", u != null && u.urges.contains(c.id) ? 1 : 0,
                "ratingContent", c.weekly, "cornerMark", c.cornerMark.isEmpty() ? "" : img(base, "badge", c.cornerMark.toLowerCase(Locale.ROOT)),
                "isSinglePurchase", folding > 0 ? 1 : 0, "foldingNum", folding, "isSvipRead", c.svipRead);
    }

    private Map<String, Object> bannerJson(Comic c, User u, String base, int plat) {
        return m("bookId", Integer.parseInt(c.id), "chapterId", Integer.parseInt(startChapter(u, c).id), "title", c.title,
                "desc", c.describe, "thumb", img(base, "cover", c.id), "hThumb", img(base, "hcover", c.id),
                "tags", catNames(c), "categories", catNames(c),
                "cornerMark", c.cornerMark.isEmpty() ? "" : img(base, "badge", c.cornerMark.toLowerCase(Locale.ROOT)),
                "dumpType", 1, "plat", plat, "ratio", null, "isLast", false, "url", "", "author", c.author,
                "view", String.valueOf(c.baseViews + c.views), "heat", heat(c));
    }

    private Map<String, Object> pageJson(int page, int limit, List<Comic> all, User u, String base) {
        List<Map<String, Object>> list = page(all, page, limit).stream().map(c -> comicJson(c, u, base)).collect(Collectors.toList());
        return m("page", Math.max(page, 1), "limit", limit, "total", all.size(), "list", list);
    }

    private List<Comic> sorted(ToLongFunction<Comic> key) {
        return comics.values().stream().sorted(Comparator.comparingLong(key).reversed()).collect(Collectors.toList());
    }

    /** Comics for a home module or ranking source, see home.json. */
    private List<Comic> select(String source) {
        if (source.startsWith("category:")) {
            int id = Integer.parseInt(source.substring(9));
            return sorted(this::heat).stream().filter(c -> c.cats.contains(id)).collect(Collectors.toList());
        }
        return switch (source) {
            case "new" -> sorted(c -> c.latest().addTime);
            case "views" -> sorted(c -> c.baseViews + c.views);
            case "collect" -> sorted(this::collect);
            case "finished" -> sorted(this::heat).stream().filter(c -> c.isEnd == 1).collect(Collectors.toList());
            case "free" -> sorted(c -> c.chapters.stream().filter(ch -> ch.status == 0).count()).stream()
                    .filter(c -> c.svipRead == 0 && c.chapters.get(0).status == 0).collect(Collectors.toList());
            case "vip" -> sorted(c -> (c.vipArea + c.svipRead) * 100_000L + heat(c));
            default -> sorted(this::heat);
        };
    }

    synchronized Object comicDetail(String token, String workId, String base) {
        return comicJson(comic(workId), user(token), base);
    }

    private Chapter chapter(Comic c, String chapterId) {
        String id = chapterId == null ? "" : chapterId.trim();
        if (id.isEmpty() || id.equals("0") || id.equals("null") || id.equals("-1")) return null;
        Chapter ch = chapters.get(id);
        if (ch == null || ch.comic != c) throw new ApiError(NOT_FOUND, "Chapter not found");
        return ch;
    }

    synchronized List<Map<String, Object>> chapterList(String token, String workId, String base) {
        Comic c = comic(workId);
        User u = user(token);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chapter ch : c.chapters) {
            long sec = ch.addTime / 1000;
            boolean isNew = now() - ch.addTime < 7 * DAY && (u == null || !u.read.contains(ch.id));
            Long adTime = u == null ? null : u.adUnlocked.get(ch.id);
            list.add(m("id", ch.id, "book_id", c.id, "volume_id", 1, "idx", ch.idx, "title", ch.title,
                    "chapter_thumb", img(base, "thumb", ch.id), "isvip", ch.status, "svip", ch.svip, "price", ch.price,
                    "addtime", sec, "updatetime", sec, "check_status", 1, "is_buy", unlocked(u, ch) ? 1 : 0, "view", 0,
                    "status", ch.status, "chapter_status", 1, "del_time", null, "chapter_id", ch.id, "work_id", c.id,
                    "thumb", img(base, "thumb", ch.id), "sum", ch.pages, "create_date", sec,
                    "is_read", u != null && u.read.contains(ch.id) ? 1 : 0, "is_new", isNew ? 1 : 0,
                    "unlock_time", adTime == null ? 0 : adTime / 1000, "isAheadChapter", ch.ahead));
        }
        return list;
    }

    synchronized Map<String, Object> chapterDetail(String token, String workId, String chapterId, String base) {
        Comic c = comic(workId);
        User u = user(token);
        Chapter ch = chapter(c, chapterId);
        if (ch == null) ch = startChapter(u, c);
        boolean ok = readable(u, ch);
        int shown = ok ? ch.pages : 1;
        List<Map<String, Object>> content = new ArrayList<>();
        for (int p = 1; p <= shown; p++) {
            content.add(m("url", img(base, "page", ch.id + "-" + p), "width", Png.PAGE_W, "height", Png.PAGE_H));
        }
        if (ok) {
            c.views++;
            if (u != null) {
                u.read.add(ch.id);
                u.lastRead.put(c.id, ch.id);
            }
        }
        int i = ch.idx - 1;
        Chapter prev = i > 0 ? c.chapters.get(i - 1) : null, next = i + 1 < c.chapters.size() ? c.chapters.get(i + 1) : null;
        return m("chapterId", ch.id, "bookId", c.id, "title", ch.title, "idx", ch.idx,
                "prevChapterId", prev == null ? null : prev.id, "nextChapterId", next == null ? null : next.id,
                "isPrev", prev == null ? 0 : 1, "isNext", next == null ? 0 : 1, "price", ch.price,
                "isBuy", ok ? 1 : 0, "content", content);
    }

    synchronized Object buyChapter(String token, String workId, String chapterId) {
        User u = need(token);
        Comic c = comic(workId);
        Chapter ch = chapter(c, chapterId);
        if (ch == null) throw new ApiError(NOT_FOUND, "Chapter not found");
        Map<String, Object> data = m("chapter_id", ch.id, "price", 0, "score", u.coins);
        if (readable(u, ch)) return new Reply(data, "Chapter already unlocked");
        if ((c.svipRead == 1 || ch.svip == 1) && tier(u) < 2) throw new ApiError(FORBIDDEN, "This chapter is for SVIP members only");
        if (u.coins < ch.price) {
            throw new ApiError(NO_COINS, "Not enough coins: this chapter costs " + ch.price + ", you have " + u.coins);
        }
        u.coins -= ch.price;
        u.bought.add(ch.id);
        data.put("price", ch.price);
        data.put("score", u.coins);
        return new Reply(data, "Chapter unlocked");
    }

    synchronized Object unlockByAd(String token, String workId, String chapterId) {
        User u = need(token);
        Comic c = comic(workId);
        Chapter ch = chapter(c, chapterId);
        if (ch == null) throw new ApiError(NOT_FOUND, "Chapter not found");
        int perDay = shop.get("adUnlockPerDay").getAsInt();
        if (!readable(u, ch)) {
            if (c.svipRead == 1 || ch.svip == 1 || ch.ahead == 1) throw new ApiError(FORBIDDEN, "This chapter cannot be unlocked by an ad");
            if (adUsedToday(u) >= perDay) throw new ApiError(FORBIDDEN, "No ad unlocks left today");
            u.adDayCount = adUsedToday(u) + 1;
            u.adDay = LocalDate.now(ZoneOffset.UTC).toString();
            u.adUnlocked.put(ch.id, now());
        }
        return unlockJson(u, perDay);
    }

    private int adUsedToday(User u) {
        return LocalDate.now(ZoneOffset.UTC).toString().equals(u.adDay) ? u.adDayCount : 0;
    }

    private Map<String, Object> unlockJson(User u, int perDay) {
        int used = u == null ? 0 : adUsedToday(u);
        return m("unlockCount", perDay, "unlockNum", perDay - used, "unlockUseCount", used);
    }

    synchronized Map<String, Object> adConfig(String token) {
        int perDay = shop.get("adUnlockPerDay").getAsInt();
        Map<String, Object> cfg = new LinkedHashMap<>();
        config.getAsJsonObject("adConfig").entrySet().forEach(e -> cfg.put(e.getKey(), e.getValue().getAsInt()));
        Map<String, Object> unlock = unlockJson(user(token), perDay);
        cfg.put("unlockChapterConfig", unlock);
        cfg.put("unlockNum", unlock.get("unlockNum"));
        return cfg;
    }

    synchronized Object follow(String token, String workId, boolean on) {
        User u = need(token);
        Comic c = comic(workId);
        boolean had = u.follows.containsKey(c.id);
        if (on && !had) u.follows.put(c.id, now());
        if (!on) u.follows.remove(c.id);
        String msg = on ? (had ? "Already in your library" : "Added to your library") : (had ? "Removed from your library" : "Not in your library");
        return new Reply(String.valueOf(collect(c)), msg);
    }

    synchronized Object batchUnfollow(String token, String ids) {
        User u = need(token);
        int removed = 0;
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (u.follows.remove(id.trim()) != null) removed++;
        }
        return new Reply(String.valueOf(removed), removed + " removed from your library");
    }

    synchronized Object follows(String token, int page, int limit, String base) {
        User u = need(token);
        List<Comic> list = u.follows.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> comics.get(e.getKey())).collect(Collectors.toList());
        return pageJson(page, limit, list, u, base);
    }

    synchronized Object star(String token, String workId, int action) {
        User u = need(token);
        Comic c = comic(workId);
        switch (action) {
            case 1 -> u.stars.add(c.id);
            case 0 -> u.stars.remove(c.id);
            default -> {
                if (!u.urges.add(c.id)) return new Reply(null, "You already asked for an update");
                return new Reply(null, "The author has been told");
            }
        }
        return new Reply(m("isStar", u.stars.contains(c.id) ? 1 : 0, "stars", stars(c)), action == 1 ? "Liked" : "Like removed");
    }

    synchronized Object likeList(String token, String base) {
        User u = user(token);
        Set<Integer> liked = new HashSet<>();
        if (u != null) {
            for (String id : u.follows.keySet()) liked.addAll(comics.get(id).cats);
            for (String id : u.lastRead.keySet()) liked.addAll(comics.get(id).cats);
        }
        return select("heat").stream().filter(c -> u == null || !u.follows.containsKey(c.id))
                .sorted(Comparator.comparingInt((Comic c) -> c.cats.stream().anyMatch(liked::contains) ? 0 : 1))
                .limit(6).map(c -> comicJson(c, u, base)).collect(Collectors.toList());
    }

    synchronized Object search(String token, String words, int page, int limit, String base) {
        String q = words == null ? "" : words.trim().toLowerCase(Locale.ROOT);
        List<Comic> hits = q.isEmpty() ? List.of() : select("heat").stream()
                .filter(c -> c.title.toLowerCase(Locale.ROOT).contains(q)).collect(Collectors.toList());
        return pageJson(page, limit, hits, user(token), base);
    }

    synchronized Object searchRecommend(String token, String plat, String base) {
        int p = parse(plat, 3);
        JsonObject rec = home.getAsJsonObject("searchRecommend");
        String source = str(rec, String.valueOf(p), "heat");
        User u = user(token);
        return select(source).stream().limit(num(rec, "limit", 6)).map(c -> bannerJson(c, u, base, p)).collect(Collectors.toList());
    }

    synchronized Object categories(String base) {
        return categories.entrySet().stream().map(e -> m("id", e.getKey(), "name", e.getValue(), "title", e.getValue(),
                "thumb", img(base, "icon", "cat" + e.getKey()),
                "count", comics.values().stream().filter(c -> c.cats.contains(e.getKey())).count())).collect(Collectors.toList());
    }

    /** id 0 = every category; free 1 = all free, 2 = paid; status 1 = ongoing, 2 = finished; hot 1 = by heat, else newest. */
    synchronized Object categoryDetail(String token, int id, int free, int status, int hot, int page, int limit, String base) {
        List<Comic> list = select(hot == 1 ? "heat" : "new").stream()
                .filter(c -> id == 0 || c.cats.contains(id))
                .filter(c -> free == 0 || (free == 1) == allFree(c))
                .filter(c -> status == 0 || (status == 2) == (c.isEnd == 1))
                .collect(Collectors.toList());
        return pageJson(page, limit, list, user(token), base);
    }

    synchronized Object freeBooks(String token, int page, int limit, String base) {
        return pageJson(page, limit, select("free"), user(token), base);
    }

    synchronized Object rankingTypes() {
        List<Object> list = new ArrayList<>();
        home.getAsJsonArray("rankings").forEach(e -> list.add(m("id", e.getAsJsonObject().get("id").getAsInt(),
                "title", e.getAsJsonObject().get("title").getAsString(), "isCheck", false)));
        return list;
    }

    private JsonObject ranking(String typeId) {
        for (JsonElement e : home.getAsJsonArray("rankings")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(typeId == null ? "" : typeId.trim())) return e.getAsJsonObject();
        }
        throw new ApiError(NOT_FOUND, "Ranking not found");
    }

    synchronized Object rankingList(String token, String typeId, String base) {
        User u = user(token);
        return select(ranking(typeId).get("sort").getAsString()).stream().limit(10).map(c -> bannerJson(c, u, base, 3)).collect(Collectors.toList());
    }

    synchronized Object readRank(String base) {
        List<Object> list = new ArrayList<>();
        int rank = 1;
        for (Comic c : select("views")) {
            list.add(m("rank", rank++, "bookId", c.id, "chapterId", c.chapters.get(0).id, "name", c.title, "desc", c.describe,
                    "view", c.baseViews + c.views, "thumb", img(base, "cover", c.id)));
        }
        return list;
    }

    private List<JsonObject> modules(int channel) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = home.getAsJsonObject("channels").getAsJsonArray(String.valueOf(channel));
        if (a != null) a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private List<Object> moduleContent(JsonObject mod, User u, String base, int plat, int limit) {
        String source = mod.get("source").getAsString();
        List<Object> list = new ArrayList<>();
        if (source.equals("catalog")) {
            categories.forEach((id, name) -> list.add(m("categoryId", id, "title", name, "thumb", img(base, "icon", "cat" + id))));
        } else if (source.equals("ranking")) {
            for (JsonElement e : home.getAsJsonArray("rankings")) {
                JsonObject r = e.getAsJsonObject();
                list.add(m("title", r.get("title").getAsString(), "list",
                        select(r.get("sort").getAsString()).stream().limit(3).map(c -> bannerJson(c, u, base, plat)).collect(Collectors.toList())));
            }
        } else {
            select(source).forEach(c -> list.add(bannerJson(c, u, base, plat)));
        }
        return limit > 0 ? list.subList(0, Math.min(limit, list.size())) : list;
    }

    private List<Object> banners(int channel, User u, String base, int plat) {
        List<Object> list = new ArrayList<>();
        JsonArray a = home.getAsJsonObject("banners").getAsJsonArray(String.valueOf(channel));
        if (a == null) return list;
        for (JsonElement e : a) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("comicId")) {
                list.add(bannerJson(comic(b.get("comicId").getAsString()), u, base, plat));
            } else {
                String image = b.get("image").getAsString();
                list.add(m("bookId", -1, "chapterId", -1, "title", str(b, "title", ""), "desc", str(b, "desc", ""),
                        "thumb", img(base, "banner", image), "hThumb", img(base, "banner", image), "tags", List.of(),
                        "categories", List.of(), "cornerMark", "", "dumpType", num(b, "dumpType", 0), "plat", plat,
                        "ratio", null, "isLast", false, "url", str(b, "url", "")));
            }
        }
        return list;
    }

    synchronized Object homeList(String token, int plat, int channel, String base) {
        User u = user(token);
        List<Object> items = new ArrayList<>();
        int order = 1;
        for (JsonObject mod : modules(channel)) {
            items.add(m("label", mod.get("label").getAsString(), "styleType", mod.get("styleType").getAsInt(),
                    "num", mod.get("num").getAsInt(), "column", mod.get("column").getAsInt(), "id", mod.get("id").getAsInt(),
                    "order", order++, "list", moduleContent(mod, u, base, plat, mod.get("num").getAsInt())));
        }
        return m("banner", banners(channel, u, base, plat), "items", items);
    }

    synchronized Object homeRecommend(String token, int plat, String base) {
        User u = user(token);
        return m("banner", banners(1, u, base, plat),
                "list", select("heat").stream().limit(6).map(c -> bannerJson(c, u, base, plat)).collect(Collectors.toList()));
    }

    synchronized Object moreList(String token, String id, int page, int limit, String base) {
        for (String ch : home.getAsJsonObject("channels").keySet()) {
            for (JsonObject mod : modules(Integer.parseInt(ch))) {
                if (mod.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                    User u = user(token);
                    List<Comic> list = mod.get("source").getAsString().matches("catalog|ranking") ? select("heat") : select(mod.get("source").getAsString());
                    return page(list, page, limit).stream().map(c -> bannerJson(c, u, base, 3)).collect(Collectors.toList());
                }
            }
        }
        throw new ApiError(NOT_FOUND, "Module not found");
    }

    synchronized Object updateList(String token, String base) {
        User u = user(token);
        return select("new").stream().map(c -> {
            Chapter latest = c.latest();
            boolean isNew = now() - latest.addTime < 7 * DAY && (u == null || !u.read.contains(latest.id));
            return m("id", Integer.parseInt(c.id), "book_thumb", img(base, "cover", c.id), "book_name", c.title,
                    "book_desc", c.describe, "cid", Integer.parseInt(latest.id), "chapter_num", c.chapters.size(),
                    "unlock_time", latest.addTime / 1000, "is_new", isNew ? 1 : 0, "title", latest.title);
        }).collect(Collectors.toList());
    }

    synchronized Object logoutRetain(String token, String ids, String base) {
        Set<String> seen = new HashSet<>();
        for (String id : (ids == null ? "" : ids).split(",")) seen.add(id.trim());
        User u = user(token);
        return select("heat").stream().filter(c -> !seen.contains(c.id) && c.svipRead == 0).findFirst()
                .map(c -> (Object) m("id", c.id, "chapterId", startChapter(u, c).id, "thumb", img(base, "cover", c.id),
                        "title", c.title, "desc", c.describe)).orElse(null);
    }

    synchronized Object seRecommend(String token, String base) {
        User u = user(token);
        JsonObject se = home.getAsJsonObject("seRecommend");
        List<Object> list = select("heat").stream().filter(c -> u == null || !u.follows.containsKey(c.id)).limit(num(se, "limit", 4))
                .map(c -> m("cover", img(base, "cover", c.id), "title", c.title, "comicId", c.id, "chapterId", startChapter(u, c).id))
                .collect(Collectors.toList());
        return m("title", str(se, "title", ""), "list", list);
    }

    synchronized Object ads(String id, String base) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("position").getAsString().equals(id == null ? "" : id.trim())) continue;
            String comicId = str(a, "comicId", null);
            list.add(m("id", a.get("id").getAsInt(), "title", str(a, "title", ""), "icon", img(base, "banner", "ad-" + a.get("image").getAsString()),
                    "dumpType", a.get("dumpType").getAsInt(), "url", a.has("url") ? base + a.get("url").getAsString() : "",
                    "bookId", comicId == null ? 0 : comicId, "chapterId", comicId == null ? 0 : comic(comicId).chapters.get(0).id));
        }
        return list;
    }

    synchronized List<Object> welfare(String base) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("welfare")) {
            JsonObject w = e.getAsJsonObject();
            Comic c = comic(w.get("comicId").getAsString());
            list.add(m("id", w.get("id").getAsInt(), "title", w.get("title").getAsString(), "desc", c.describe,
                    "cover", img(base, "hcover", c.id), "videoUrl", base + "video/welfare.mp4?id=" + w.get("id").getAsInt(),
                    "comicId", c.id, "chapterId", c.chapters.get(0).id));
        }
        return list;
    }

    synchronized Object newUserGift(String token) {
        User u = user(token);
        JsonObject g = home.getAsJsonObject("newUserGift");
        return m("title", str(g, "title", ""), "desc", str(g, "desc", ""), "coins", num(g, "coins", 0),
                "show", u != null && u.tourist && !u.recharged ? 1 : 0);
    }

    private static byte[] placeholderApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("README.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write("Placeholder update package of the replacement server.".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    synchronized Object config(String base, String country, String prov, String city) {
        Map<String, Object> cfg = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : config.entrySet()) {
            if (!e.getKey().startsWith("_") && !e.getKey().equals("adConfig")) cfg.put(e.getKey(), e.getValue());
        }
        cfg.put("ipRegular", m("url", base, "country", country, "prov", prov, "city", city));
        // A relative update url points at this server's placeholder package, whose size the app checks.
        JsonObject version = config.has("version") ? config.getAsJsonObject("version").deepCopy() : null;
        if (version != null && version.has("url") && !version.get("url").getAsString().isEmpty()
                && !version.get("url").getAsString().startsWith("http")) {
            version.addProperty("url", base + version.get("url").getAsString());
            version.addProperty("apkSize", apk.length);
            cfg.put("version", version);
        }
        return cfg;
    }

    // ---------------------------------------------------------------- novels

    synchronized Object novelList(String plat, String base) {
        return novels.values().stream().map(n -> m("author", n.author, "bookId", n.id, "chapterId", n.chapters.get(0).id,
                "desc", n.desc, "dumpType", 1, "thumb", img(base, "cover", "n" + n.id), "title", n.title,
                "chapterNum", n.chapters.size(), "isEnd", n.isEnd, "plat", parse(plat, 0))).collect(Collectors.toList());
    }

    synchronized Object novelChapters(String bookId) {
        Novel n = novels.get(bookId == null ? "" : bookId.trim());
        if (n == null) throw new ApiError(NOT_FOUND, "Novel not found");
        return n.chapters.stream().map(ch -> m("bookId", n.id, "chapterId", ch.id, "price", ch.price, "status", ch.status, "title", ch.title))
                .collect(Collectors.toList());
    }

    synchronized Object novelChapter(String token, String chapterId) {
        NovelChapter ch = novelChapters.get(chapterId == null ? "" : chapterId.trim());
        if (ch == null) throw new ApiError(NOT_FOUND, "Chapter not found");
        if (ch.status != 0 && tier(user(token)) < 2) throw new ApiError(FORBIDDEN, "Novels are for SVIP members");
        return m("bookId", ch.novel.id, "chapterId", ch.id, "content", ch.content, "price", ch.price, "status", ch.status, "title", ch.title);
    }

    // ---------------------------------------------------------------- shop, orders, coupons

    private String sym() {
        return shop.get("symbol").getAsString();
    }

    private String cur() {
        return shop.get("currency").getAsString();
    }

    private Coupon activeCoupon(User u) {
        long now = now();
        return u == null ? null : u.coupons.stream().filter(c -> c.active(now)).reduce((a, b) -> b).orElse(null);
    }

    private Map<String, Object> rightJson(JsonObject r, String base, int userTier) {
        int level = num(r, "level", 1);
        return m("icon", img(base, "icon", "right" + r.get("id").getAsInt()), "id", r.get("id").getAsInt(), "tag", str(r, "tag", ""),
                "title", str(r, "title", ""), "textColor", null, "level", level, "isShowMask", level > userTier);
    }

    private List<Object> rights(List<Integer> ids, String base, int userTier) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("rights")) {
            JsonObject r = e.getAsJsonObject();
            if (ids == null || ids.contains(r.get("id").getAsInt())) list.add(rightJson(r, base, userTier));
        }
        return list;
    }

    private Map<String, Object> skuJson(JsonObject p, String base, int userTier) {
        int days = num(p, "days", 0);
        BigDecimal price = new BigDecimal(p.get("price").getAsString());
        String perDay = days > 0 ? money(price.divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP)) : "";
        boolean sub = p.has("subscription") && p.get("subscription").getAsBoolean();
        return m("id", p.get("id").getAsString(), "price", p.get("price").getAsString(), "showPrice", sym() + p.get("price").getAsString(),
                "originalPrice", sym() + str(p, "originalPrice", p.get("price").getAsString()), "vipLevel", num(p, "vipLevel", 0),
                "title", str(p, "title", ""), "symbol", sym(), "type", num(p, "type", 0),
                "centerInfo", days > 0 ? days + " days" : str(p, "title", ""), "subTitleA", days > 0 ? "Only " + sym() + perDay + "/day" : "",
                "subTitleB", sub ? "Renews automatically, cancel anytime" : "", "subTitleC", "",
                "rights", p.has("rights") ? rights(ints(p.getAsJsonArray("rights")), base, userTier) : List.of(), "promoteInfo", null);
    }

    private Map<String, Object> vipList(User u, String base, List<String> only) {
        int t = tier(u);
        List<Object> skus = new ArrayList<>(), subs = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!p.get("kind").getAsString().equals("vip") || (only != null && !only.contains(p.get("id").getAsString()))) continue;
            (p.get("subscription").getAsBoolean() ? subs : skus).add(skuJson(p, base, t));
        }
        boolean renewal = u != null && orders.values().stream().anyMatch(o -> o.user == u && o.status == ORDER_PAID
                && o.product.get("kind").getAsString().equals("vip"));
        return m("rights", rights(null, base, t), "skuTitle", "Choose your plan", "skus", skus, "skusType", 2,
                "comments", comments(base), "isRenewal", renewal ? 1 : 0, "subscription", subs,
                "singlePurchaseSku", skuJson(products.get(shop.getAsJsonObject("singlePurchase").get("id").getAsString()), base, t));
    }

    synchronized Object productVipList(String token, String base) {
        return vipList(user(token), base, null);
    }

    synchronized Object novelVipList(String token, String base) {
        List<String> only = new ArrayList<>();
        shop.getAsJsonArray("novelSkus").forEach(e -> only.add(e.getAsString()));
        return vipList(user(token), base, only);
    }

    private List<Map<String, Object>> comments(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            list.add(m("avatar", img(base, "avatar", "c-" + c.get("name").getAsString().toLowerCase(Locale.ROOT)),
                    "name", c.get("name").getAsString(), "content", c.get("content").getAsString(),
                    "rating", c.get("rating").getAsInt(), "type", c.get("type").getAsInt()));
        }
        return list;
    }

    synchronized Object commentPages(String base) {
        List<Map<String, Object>> all = comments(base);
        List<Object> pages = new ArrayList<>();
        for (int i = 0; i < all.size(); i += 3) pages.add(all.subList(i, Math.min(all.size(), i + 3)));
        return pages;
    }

    private Map<String, Object> coinPackJson(JsonObject p, User u, int discount) {
        BigDecimal price = new BigDecimal(p.get("price").getAsString());
        BigDecimal paid = price.multiply(BigDecimal.valueOf(100 - discount)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        int coins = p.get("coins").getAsInt();
        boolean first = u == null || !u.recharged;
        int bonus = num(p, "bonus", 0) + (first ? num(p, "firstBonus", 0) : 0);
        return m("id", p.get("id").getAsString(), "price", money(paid), "originalPrice", money(price),
                "equivalentPrice", money(paid.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(coins), 4, RoundingMode.HALF_UP)),
                "title", p.get("title").getAsString(), "send_coin", String.valueOf(bonus), "symbol", sym(), "type", 1,
                "is_first", first && num(p, "firstBonus", 0) > 0 ? 1 : 0, "center_info", coins + " coins",
                "sub_title_a", bonus > 0 ? "+" + bonus + " bonus coins" : "", "sub_title_b", discount > 0 ? discount + "% off" : "",
                "sub_title_c", "", "story_ext", null);
    }

    /** type 1 = coin packs; 11/12/13 = the same packs with the discount of a coupon of type 1/2/3. */
    synchronized Object payList(String token, int type) {
        User u = user(token);
        int discount = 0;
        if (type > 10) {
            Coupon c = activeCoupon(u);
            if (c != null && c.type == type - 10) discount = c.amount;
            else discount = couponTemplate(type - 10).get("amount").getAsInt();
        } else if (type != 1) {
            throw new ApiError(BAD_REQUEST, "Unknown pay list type");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("coinPacks")) list.add(coinPackJson(e.getAsJsonObject(), u, discount));
        return list;
    }

    private Map<String, Object> payItem(JsonObject p, String price, String original) {
        return m("id", p.get("id").getAsString(), "price", price, "originalPrice", original, "equivalentPrice", price,
                "title", str(p, "title", ""), "send_coin", "0", "symbol", sym(), "type", num(p, "type", 0), "is_first", 0,
                "center_info", str(p, "title", ""), "sub_title_a", "", "sub_title_b", "", "sub_title_c", "", "story_ext", null);
    }

    synchronized Object permanentSvip() {
        JsonObject p = shop.getAsJsonObject("permanentSvip");
        return payItem(p, p.get("price").getAsString(), str(p, "originalPrice", p.get("price").getAsString()));
    }

    private String upgradePrice(User u) {
        JsonObject p = shop.getAsJsonObject("svipUpgrade");
        long days = tier(u) == 1 ? Math.max(1, (u.vipUntil - now() + DAY - 1) / DAY) : p.get("days").getAsLong();
        BigDecimal price = new BigDecimal(p.get("pricePerDay").getAsString()).multiply(BigDecimal.valueOf(days));
        return money(price.max(new BigDecimal(p.get("minPrice").getAsString())));
    }

    synchronized Object upgradeInfo(String token) {
        User u = need(token);
        JsonObject p = shop.getAsJsonObject("svipUpgrade");
        long days = tier(u) == 1 ? Math.max(1, (u.vipUntil - now() + DAY - 1) / DAY) : 0;
        return m("id", p.get("id").getAsString(), "title", p.get("title").getAsString(), "price", upgradePrice(u),
                "symbol", sym(), "currency", cur(), "remainingDays", days, "canUpgrade", tier(u) == 1 ? 1 : 0);
    }

    synchronized Object orderDesk(String base) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("orderDesk")) {
            JsonObject d = e.getAsJsonObject();
            list.add(m("id", d.get("id").getAsInt(), "type", d.get("type").getAsString(),
                    "icon", img(base, "icon", "pay-" + d.get("type").getAsString().toLowerCase(Locale.ROOT)),
                    "name", d.get("name").getAsString(), "detail", str(d, "detail", ""), "isFirstScreenDisplay", d.get("isFirstScreenDisplay").getAsInt()));
        }
        return list;
    }

    synchronized Object recommendations(String token, String base) {
        User u = user(token);
        return select("heat").stream().filter(c -> c.svipRead == 0).limit(6).map(c -> {
            Chapter ch = startChapter(u, c);
            return m("bookId", c.id, "chapterId", ch.id, "title", c.title, "idx", ch.idx, "thumb", img(base, "cover", c.id),
                    "desc", c.describe, "author", c.author, "view", String.valueOf(c.baseViews + c.views),
                    "collect", String.valueOf(collect(c)), "categories", catNames(c));
        }).collect(Collectors.toList());
    }

    synchronized Object createOrder(String token, String productId, String payType, String base) {
        User u = need(token);
        JsonObject p = productId == null ? null : products.get(productId.trim());
        if (p == null) throw new ApiError(NOT_FOUND, "Product not found");
        boolean deskHas = false;
        for (JsonElement e : shop.getAsJsonArray("orderDesk")) deskHas |= e.getAsJsonObject().get("type").getAsString().equals(payType);
        if (!deskHas) throw new ApiError(BAD_REQUEST, "Please choose a payment method");
        String kind = p.get("kind").getAsString();
        if (kind.equals("upgrade") && tier(u) != 1) throw new ApiError(BAD_REQUEST, "Only VIP members can upgrade to SVIP");
        BigDecimal price = new BigDecimal(kind.equals("upgrade") ? upgradePrice(u) : p.get("price").getAsString());
        Order o = new Order();
        Coupon c = activeCoupon(u);
        if (c != null && (kind.equals("coins") || kind.equals("vip"))) {
            price = price.multiply(BigDecimal.valueOf(100 - c.amount)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            o.couponId = c.id;
        }
        o.sn = "SO" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC).format(Instant.now()) + String.format("%04d", nextOrder++);
        o.user = u;
        o.product = p;
        o.payType = payType;
        o.money = money(price);
        o.created = now();
        orders.put(o.sn, o);
        boolean web = !payType.equals("GooglePay");
        return m("productId", p.get("id").getAsString(), "money", o.money, "orderSn", o.sn, "payType", payType, "currency", cur(),
                "isRenewal", p.has("subscription") && p.get("subscription").getAsBoolean() ? 1 : 0, "comicId", null, "detail", null,
                "payMaxUrl", web ? base + "payweb/" + o.sn : null, "USPrice", o.money);
    }

    synchronized Order order(String sn) {
        return sn == null ? null : orders.get(sn.trim());
    }

    /** Marks an order paid and delivers what it bought; false when unknown or already paid. */
    synchronized boolean markPaid(String sn) {
        Order o = order(sn);
        if (o == null || o.status == ORDER_PAID || !users.containsKey(o.user.id)) return false;
        User u = o.user;
        JsonObject p = o.product;
        long now = now();
        switch (p.get("kind").getAsString()) {
            case "coins" -> {
                o.coins = p.get("coins").getAsInt() + num(p, "bonus", 0) + (u.recharged ? 0 : num(p, "firstBonus", 0));
                u.coins += o.coins;
                u.recharged = true;
            }
            case "single" -> {
                o.coins = num(p, "coins", 0);
                u.coins += o.coins;
            }
            case "vip" -> {
                long add = p.get("days").getAsLong() * DAY;
                if (p.get("vipLevel").getAsInt() >= 2) u.svipUntil = Math.max(now, u.svipUntil) + add;
                else u.vipUntil = Math.max(now, u.vipUntil) + add;
                if (p.get("subscription").getAsBoolean()) u.subscriber = true;
            }
            case "forever" -> u.svipUntil = FOREVER;
            case "upgrade" -> {
                u.svipUntil = Math.max(u.svipUntil, u.vipUntil > now ? u.vipUntil : now + p.get("days").getAsLong() * DAY);
                u.vipUntil = now;
            }
            default -> throw new IllegalStateException();
        }
        if (!p.get("kind").getAsString().equals("coins") && !p.get("kind").getAsString().equals("single") && u.vipSince == 0) u.vipSince = now;
        if (o.couponId != null) u.coupons.stream().filter(c -> c.id == o.couponId).forEach(c -> c.used = true);
        o.status = ORDER_PAID;
        o.paidAt = now;
        return true;
    }

    /**
     * The SDK's JSON notify (HttpRequester.consume). A purchase that is refused, or an unknown order,
     * gets a non-200 code so that the SDK leaves the Google purchase unconsumed.
     */
    synchronized Map<String, Object> sdkNotify(JsonObject body) {
        JsonObject purchase = body.has("googlePurchase") && body.get("googlePurchase").isJsonObject() ? body.getAsJsonObject("googlePurchase") : null;
        Order o = order(str(body, "orderSN", null));
        if (o == null && purchase != null) o = order(str(purchase, "obfuscatedProfileId", null));
        if (o == null) throw new ApiError(NOT_FOUND, "Order not found");
        if (purchase != null && o.status != ORDER_PAID) {
            if (num(purchase, "purchaseState", 0) == 2) return m("payStatus", PAY_PENDING, "details", m("code", 0, "msg", "Purchase pending"));
            String refusal = verify(o, str(purchase, "productId", ""), num(purchase, "purchaseState", 0), str(purchase, "purchaseToken", ""));
            if (refusal != null) throw new ApiError(BAD_REQUEST, refusal);
        }
        String error = str(body, "errorMessage", null);
        if (error != null && o.status != ORDER_PAID) {
            o.error = error;
            return m("payStatus", PAY_FAIL, "details", m("code", BAD_REQUEST, "msg", error));
        }
        return o.status == ORDER_PAID ? m("payStatus", PAY_SUCCESS, "details", m("code", 200, "msg", "Paid"))
                : m("payStatus", PAY_NOT_DONE, "details", m("code", 0, "msg", "Payment not completed"));
    }

    /** Google's purchase for the order: PURCHASED (state 1), same product, token not used before. */
    private String verify(Order o, String productId, int state, String purchaseToken) {
        if (!o.product.get("id").getAsString().equals(productId)) return "Purchase is for another product";
        if (state != 1) return "Purchase is not completed";
        if (purchaseToken.isEmpty() || purchaseTokens.contains(purchaseToken)) return "Purchase token is missing or already used";
        purchaseTokens.add(purchaseToken);
        o.purchaseToken = purchaseToken;
        markPaid(o.sn);
        return null;
    }

    /** ApiUrl.Pay.googlePayVerify: the form variant of the Google notify. */
    synchronized Object googleVerify(Map<String, String> f) {
        Order o = order(f.get("obfuscatedProfileId"));
        if (o == null) o = order(f.get("orderId"));
        if (o == null) throw new ApiError(NOT_FOUND, "Order not found");
        if (o.status != ORDER_PAID) {
            String refusal = verify(o, f.getOrDefault("productId", ""), parse(f.get("purchaseState"), 0), f.getOrDefault("purchaseToken", ""));
            if (refusal != null) throw new ApiError(BAD_REQUEST, refusal);
        }
        return payResultJson(o);
    }

    synchronized Object googleReport(Map<String, String> f) {
        reports.add(new LinkedHashMap<>(f));
        return null;
    }

    synchronized Object orderResult(String sn) {
        Order o = order(sn);
        if (o == null) throw new ApiError(NOT_FOUND, "Order not found");
        if (o.status != ORDER_PAID) throw new ApiError(BAD_REQUEST, "Order not paid");
        return payResultJson(o);
    }

    private Map<String, Object> payResultJson(Order o) {
        String kind = o.product.get("kind").getAsString();
        int type = kind.equals("coins") ? 1 : kind.equals("single") ? 3 : 2;
        long until = Math.max(o.user.vipUntil, o.user.svipUntil);
        String hint = type == 2 ? "Membership active until " + TIME.format(Instant.ofEpochMilli(until)) : o.coins + " coins added";
        return m("productType", type, "purchaseToken", o.purchaseToken == null ? "" : o.purchaseToken,
                "numberOfGoldCoins", String.valueOf(o.coins), "vipExpirationTime", type == 2 ? TIME.format(Instant.ofEpochMilli(until)) : "",
                "currency", cur(), "price", o.money, "USPrice", o.money, "paySuccessHintText", hint,
                "isRenewal", o.product.has("subscription") && o.product.get("subscription").getAsBoolean() ? 1 : 0);
    }

    synchronized Object latestOrderStatus(String token) {
        User u = need(token);
        Order last = orders.values().stream().filter(o -> o.user == u).reduce((a, b) -> b).orElse(null);
        if (last == null) throw new ApiError(NOT_FOUND, "No order yet");
        return m("orderStatus", last.status, "orderSn", last.sn);
    }

    synchronized Object deducting(String token, String sn) {
        User u = need(token);
        Order o = order(sn);
        if (o == null || o.user != u) throw new ApiError(NOT_FOUND, "Order not found");
        return m("flag", o.couponId != null);
    }

    synchronized String payPage(String sn) {
        Order o = order(sn);
        if (o == null) return null;
        return "<html><body><h3>" + o.payType + "</h3><p>Order " + o.sn + "</p><p>" + sym() + o.money + " for "
                + str(o.product, "title", "") + "</p><p>Status: " + (o.status == ORDER_PAID ? "paid" : "waiting for payment") + "</p>"
                + "<p><button onclick=\"window.android &amp;&amp; android.finish(3)\">Cancel payment</button></p></body></html>";
    }

    private JsonObject couponTemplate(int type) {
        for (JsonElement e : shop.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject();
        }
        throw new ApiError(NOT_FOUND, "No such coupon");
    }

    synchronized Object receiveCoupon(String token, String type) {
        User u = need(token);
        int t = parse(type, 1);
        JsonObject tpl = couponTemplate(t);
        Coupon had = u.coupons.stream().filter(c -> c.type == t).findFirst().orElse(null);
        if (had != null) return new Reply(m("id", had.active(now()) ? had.id : null, "received", 1), "Coupon already received");
        Coupon c = new Coupon();
        c.id = nextCouponId++;
        c.type = t;
        c.title = tpl.get("title").getAsString();
        c.amount = tpl.get("amount").getAsInt();
        c.dumpType = num(tpl, "dumpType", 0);
        c.expires = now() + tpl.get("hours").getAsLong() * 3_600_000L;
        u.coupons.add(c);
        return new Reply(m("id", c.id, "received", 0), "Coupon received");
    }

    synchronized Object userCoupon(String token) {
        Coupon c = activeCoupon(need(token));
        return c == null ? null : m("id", c.id, "type", c.type);
    }

    synchronized Object couponDetail(String token, String id, String base) {
        User u = need(token);
        int cid = parse(id, -1);
        Coupon c = u.coupons.stream().filter(x -> x.id == cid).findFirst().orElse(null);
        if (c == null) throw new ApiError(NOT_FOUND, "Coupon not found");
        if (!c.active(now())) throw new ApiError(NOT_FOUND, c.used ? "Coupon already used" : "Coupon expired");
        return m("id", c.id, "title", c.title, "amount", c.amount, "type", c.type, "url", base + "page/coupon-" + c.type,
                "remainTime", c.expires / 1000, "img", img(base, "banner", "coupon" + c.type), "float", img(base, "icon", "coupon" + c.type),
                "duration", Math.max(0, (c.expires - now()) / 1000), "dumpType", c.dumpType);
    }

    synchronized Object vipRights(String token, String base) {
        int t = tier(user(token));
        JsonObject groups = shop.getAsJsonObject("rightGroups");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : List.of("homeRights", "vipRights", "specialRights", "walletRights")) out.put(k, rights(ints(groups.getAsJsonArray(k)), base, t));
        return out;
    }

    static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- test hooks

    synchronized User userById(String id) {
        return users.get(id);
    }
}
