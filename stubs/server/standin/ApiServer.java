/*
 * Every request goes through one context. handle reads the body and merges the query string and
 * any url-encoded form into one parameter map. It then calls route while holding the server's
 * lock, so the in-memory maps (attendance, subscriptions, orders, privileges, likes) never change
 * during a request, and neither do the test hooks, which lock the same object. route matches exact
 * paths first, then falls back to the data/ and files/ prefixes, and any RuntimeException becomes
 * a 500 error answer. The article objects are parsed once from api-data.json, and page views are
 * counted into those same objects.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the app's content server, which can't be had: every endpoint of
 * com.valtalia.net.api.VoaApi and com.pelmebex.voaenglish.VoaBaseApi.exercise, on 127.0.0.1.
 * Answers are computed from api-data.json (publishers and their tags, articles with subtitle
 * lines, dictionary entries, exercises) and from what clients post, which is kept while the
 * server runs: daily attendance per user (or per device udid), publisher subscriptions, read
 * counts and orders. Files (covers, audio, lecture PDFs, the offered version's app package) are
 * made by MediaFiles. Orders are billing: an order stays PROCESSING and a user is not VIP unless
 * a test calls {@link #setOrderPaid} or {@link #setUserVip} itself. Privilege calls and exercises
 * check the md5 tokens the app sends, the dictionary checks its signature. The dictionary host's
 * word pronunciations (dictvoice) and word pages (dict) are served at the same base URL.
 * <p>
 * Answers are the raw JSON the app's parsers read (the app's WBInterceptor wraps them into
 * BaseInfo); an error answer is an HTTP error status with {"status": code, "message": text}.
 */
public final class ApiServer {
    private static final String JSON = "application/json; charset=utf-8";
    /** The app's package; the offered version's file is a package of this name. */
    private static final String APP_PACKAGE = "com.pelmebex.voaenglish";

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject data;
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, TreeSet<LocalDate>> attendance = new HashMap<>();
    private Clock clock = Clock.systemDefaultZone();
    private final Map<String, LinkedHashSet<String>> subscriptions = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Privilege> privileges = new HashMap<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private int orderCount;

    private static final class Order {
        final String userId;
        final String productId;
        String status = "PROCESSING";

        Order(String userId, String productId) {
            this.userId = userId;
            this.productId = productId;
        }
    }

    private static final class Privilege {
        long vipEndDate;
        boolean yearVip;
    }

    /** A reply: status, content type and body (the sign-in stand-in answers with it too). */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement a : data.getAsJsonArray("articles")) {
            articles.put(a.getAsJsonObject().get("id").getAsString(), a.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        return new ApiServer(0);
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** For example "http://127.0.0.1:40123/", the value ApiRequest's base URL is set to. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Marks the order paid (FINISHED) and gives its user the product's VIP days. */
    public synchronized void setOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.status = "FINISHED";
        JsonObject product = data.getAsJsonObject("products").getAsJsonObject(order.productId);
        Privilege privilege = privileges.computeIfAbsent(order.userId, k -> new Privilege());
        // Days run from the later of now and the current end, so buying twice adds up. For
        // example, two paid 30-day orders give an end 60 days from now.
        long from = Math.max(System.currentTimeMillis(), privilege.vipEndDate);
        privilege.vipEndDate = from + TimeUnit.DAYS.toMillis(product.get("days").getAsLong());
        privilege.yearVip |= "yearVip".equals(order.productId);
    }

    /** The newest order's id, or null when none was made. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String orderId : orders.keySet()) {
            last = orderId;
        }
        return last;
    }

    /** Whether the order was paid, i.e. a test's own call set it paid. */
    public synchronized boolean isOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        return order != null && "FINISHED".equals(order.status);
    }

    /** Sets the user's VIP end (ms) and whether it is a year card. */
    public synchronized void setUserVip(String userId, long vipEndDate, boolean yearVip) {
        Privilege privilege = privileges.computeIfAbsent(userId, k -> new Privilege());
        privilege.vipEndDate = vipEndDate;
        privilege.yearVip = yearVip;
    }

    /** Offers the given version code as the newest (the data's default is the installed one). */
    public synchronized void setAppVersion(int version) {
        JsonObject appVersion = data.getAsJsonObject("appVersion");
        appVersion.addProperty("version", version);
        appVersion.addProperty("downloadUrl", "files/app/voa-" + version + ".apk");
    }

    /** Moves the server's calendar (the attendance days) on by the given days. */
    public synchronized void advanceDays(int days) {
        clock = Clock.offset(clock, Duration.ofDays(days));
    }

    /** Records that the device (udid) signed in the given number of days ago. */
    public synchronized void addAttendance(String udid, int daysAgo) {
        attendance.computeIfAbsent("udid:" + udid, k -> new TreeSet<>()).add(LocalDate.now(clock).minusDays(daysAgo));
    }

    /** Runs the server on the given port (default: a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            synchronized (this) {
                answer = route(path, params, body);
            }
        } catch (RuntimeException e) {
            answer = error(500, String.valueOf(e));
        }
        send(exchange, answer);
    }

    static void send(HttpExchange exchange, Answer answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Answer route(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "api/v1/appVersionInfo": {
                JsonObject version = data.getAsJsonObject("appVersion").deepCopy();
                version.addProperty("downloadUrl", baseUrl + version.get("downloadUrl").getAsString());
                return json(version);
            }
            case "api/v1/publisher/info":
                return json(publishers(p.get("app"), "1".equals(p.get("subtags"))));
            case "api/v2/publisherInfo": {
                JsonObject group = new JsonObject();
                group.add("publisherInfo", publishers(p.get("app"), true));
                JsonArray groups = new JsonArray();
                groups.add(group);
                return json(groups);
            }
            case "api/v2/publishertag": {
                JsonObject publisher = publisher(p.get("publisher"));
                return json(publisher != null && publisher.has("tags") ? publisher.get("tags") : new JsonArray());
            }
            case "api/v2/feed":
                return json(feed(p));
            case "api/v2/increasepageview": {
                JsonObject article = articles.get(p.get("objectId"));
                if (article == null) {
                    return error(404, "no post " + p.get("objectId"));
                }
                article.addProperty("pageviews", article.get("pageviews").getAsInt() + 1);
                return status("pageviews", article.get("pageviews").getAsInt());
            }
            case "like": {
                if (!articles.containsKey(p.get("objectId"))) {
                    return error(404, "no post " + p.get("objectId"));
                }
                // Likes start at zero, are kept only in this map, and are not added to the article
                // JSON.
                return status("likes", likes.merge(p.get("objectId"), 1, Integer::sum));
            }
            case "api/v2/searchword": {
                String word = p.getOrDefault("word", "").toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonObject article : articles.values()) {
                    // The search text is the title plus the JSON text of the whole lines array. A
                    // word can therefore also match inside the Chinese, the timestamps or the JSON
                    // punctuation.
                    if (!word.isEmpty() && (article.get("title").getAsString() + " " + article.get("lines")).toLowerCase(Locale.ROOT).contains(word)) {
                        found.add(voaInfo(article, true));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("post", found);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", 200);
                answer.add("data", result);
                return json(answer);
            }
            case "api/v2/recommendpost": {
                List<JsonObject> list = new ArrayList<>(articles.values());
                list.removeIf(a -> p.containsKey("publisher") && !a.get("publisher").getAsString().equals(p.get("publisher")));
                list.sort(Comparator.comparingInt((JsonObject a) -> a.get("pageviews").getAsInt()).reversed());
                JsonArray result = new JsonArray();
                list.stream().limit(Integer.parseInt(p.getOrDefault("limit", "5"))).forEach(a -> result.add(voaInfo(a, true)));
                return json(result);
            }
            case "api/dictionary.php":
                return json(dictionary(p.getOrDefault("w", "")));
            case "dictvoice":
                return file("word/" + p.getOrDefault("audio", "").toLowerCase(Locale.ROOT) + ".wav");
            case "dict":
                return dictPage(p.getOrDefault("q", ""));
            case "pdf":
                return pdf(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "privilege/createOrder":
                return createOrder(p);
            case "privilege/queryOrderStatus":
                return queryOrderStatus(p);
            case "privilege/userPrivilege": {
                // Missing parameters join the hashed text as "null". A request without a timestamp
                // must sign, for example, "u1null".
                if (!token(p.get("token"), p.get("userid") + p.get("timestamp"))) {
                    return error(403, "token error");
                }
                return json(privilege(p.get("userid")));
            }
            case "api/v2/dailyattendance":
            case "api/v2/getdailyattendance":
                return attendance(p, path.equals("api/v2/dailyattendance"));
            case "api/v2/subscriberpublisher": {
                if (isEmpty(p.get("subscriberId")) || publisher(p.get("publisher")) == null) {
                    return error(400, "subscriberId and a known publisher are needed");
                }
                subscriptions.computeIfAbsent(p.get("publisher"), k -> new LinkedHashSet<>()).add(p.get("subscriberId"));
                return status("count", subscriptions.get(p.get("publisher")).size());
            }
            case "api/v2/subscriberedusers":
                return subscribedUsers(p.get("publisher"));
            case "api/v2/paidpublishedcount": {
                JsonObject publisher = publisher(p.get("publisher"));
                if (publisher == null || !publisher.has("total")) {
                    return error(404, "no course " + p.get("publisher"));
                }
                JsonObject count = new JsonObject();
                count.addProperty("total", publisher.get("total").getAsInt());
                count.addProperty("publishedCount", articles.values().stream()
                        .filter(a -> a.get("publisher").getAsString().equals(p.get("publisher"))).count());
                JsonObject answer = new JsonObject();
                answer.addProperty("status", 200);
                answer.add("data", count);
                return json(answer);
            }
            case "api/v1/adcontrol": {
                JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(p.getOrDefault("app", ""));
                JsonObject answer = new JsonObject();
                answer.addProperty("status", app == null ? 0 : app.get("adStatus").getAsInt());
                return json(answer);
            }
            case "exercise/api/exercise": {
                if (!token(p.get("token"), p.get("postId") + p.get("timestamp"))) {
                    return error(403, "token error");
                }
                JsonElement sections = data.getAsJsonObject("exercises").get(p.getOrDefault("postId", ""));
                return json(sections == null ? new JsonArray() : sections);
            }
            default:
                if (path.startsWith("data/")) {
                    return translate2(path.substring("data/".length()), p);
                }
                if (path.startsWith("files/")) {
                    return file(path.substring("files/".length()));
                }
                return error(404, "no such path: " + path);
        }
    }

    // ---- content ----

    private JsonObject publisher(String name) {
        for (JsonElement e : data.getAsJsonArray("publishers")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's publishers as TabListBeanItem JSON, with their tags when asked. */
    private JsonArray publishers(String app, boolean withTags) {
        JsonArray list = new JsonArray();
        JsonObject appData = app == null ? null : data.getAsJsonObject("apps").getAsJsonObject(app);
        if (appData == null) {
            return list;
        }
        for (JsonElement name : appData.getAsJsonArray("publishers")) {
            JsonObject publisher = publisher(name.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("name", publisher.get("name").getAsString());
            item.addProperty("publisherName", publisher.get("publisherName").getAsString());
            item.addProperty("description", publisher.get("description").getAsString());
            item.addProperty("icon", baseUrl + "files/img/icon-" + publisher.get("name").getAsString() + ".png");
            item.addProperty("subscribedCount", publisher.get("subscribedCount").getAsInt()
                    + subscriptions.getOrDefault(publisher.get("name").getAsString(), new LinkedHashSet<>()).size());
            item.addProperty("hasTag", publisher.has("tags"));
            if (withTags && publisher.has("tags")) {
                item.add("tags", publisher.get("tags"));
            }
            list.add(item);
        }
        return list;
    }

    /** One page of a publisher's articles, newest first (oldest first with isReverseOrder=true). */
    private JsonArray feed(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (a.get("publisher").getAsString().equals(p.get("publisher"))
                    && matches(p.get("tagId"), a, "tagId") && matches(p.get("level"), a, "level")
                    && matches(p.get("accent"), a, "accent")
                    && (isEmpty(p.get("source")) || a.has("originalInfo")
                    && p.get("source").equals(a.getAsJsonObject("originalInfo").get("source").getAsString()))) {
                list.add(a);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(a -> a.get("updatedAt").getAsString());
        list.sort("true".equals(p.get("isReverseOrder")) ? byDate : byDate.reversed());
        int skip = Integer.parseInt(p.getOrDefault("skip", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        // A skip past the end of the list gives an empty page rather than an error.
        for (int i = skip; i < Math.min(list.size(), skip + limit); i++) {
            page.add(voaInfo(list.get(i), "1".equals(p.get("syncText"))));
        }
        return page;
    }

    private static boolean matches(String wanted, JsonObject article, String field) {
        return isEmpty(wanted) || article.has(field) && wanted.equals(article.get(field).getAsString());
    }

    /** An article as the app's VoaInfo JSON; text is the subtitle, one JSON sentence a line. */
    private JsonObject voaInfo(JsonObject a, boolean withText) {
        String id = a.get("id").getAsString();
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl + "files/img/" + id + ".png");
        image.addProperty("_url", baseUrl + "files/img/" + id + ".png");
        JsonObject post = new JsonObject();
        post.addProperty("objectId", id);
        post.addProperty("pageviews", a.get("pageviews").getAsInt());
        post.addProperty("videoUrl", "");
        post.addProperty("lectureVideoUrl", "");
        if (a.has("lecture")) {
            post.addProperty("lectureUrl", baseUrl + "files/lecture/" + id + ".pdf");
            post.addProperty("lectureAudioUrl", baseUrl + "files/lecture/" + id + ".wav");
        }
        if (a.has("originalInfo")) {
            post.add("originalInfo", a.get("originalInfo"));
        }
        if (a.has("wordAlignment")) {
            post.add("wordAlignment", wordAlignment(a));
        }
        JsonObject d = new JsonObject();
        d.addProperty("title", a.get("title").getAsString());
        if (withText) {
            d.addProperty("text", subtitle(a));
        }
        d.addProperty("url", baseUrl + "files/audio/" + id + ".wav");
        d.add("image", image);
        d.add("post", post);
        JsonObject source = new JsonObject();
        source.addProperty("username", a.get("source").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("updatedAt", a.get("updatedAt").getAsString());
        info.add("source", source);
        info.add("data", d);
        return info;
    }

    private static String subtitle(JsonObject a) {
        List<String> out = new ArrayList<>();
        JsonArray lines = a.getAsJsonArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            JsonArray line = lines.get(i).getAsJsonArray();
            JsonObject sentence = new JsonObject();
            sentence.addProperty("start", time(line.get(0).getAsDouble()));
            sentence.addProperty("end", time(line.get(1).getAsDouble()));
            sentence.addProperty("english", line.get(2).getAsString());
            sentence.addProperty("chinese", line.get(3).getAsString());
            sentence.addProperty("audioPlayPath", "");
            JsonArray words = new JsonArray();
            if (a.has("phrases")) {
                for (JsonElement e : a.getAsJsonArray("phrases")) {
                    JsonObject phrase = e.getAsJsonObject();
                    if (phrase.get("line").getAsInt() == i) {
                        JsonObject word = new JsonObject();
                        word.addProperty("word", phrase.get("word").getAsString());
                        word.addProperty("meaning", phrase.get("meaning").getAsString());
                        word.addProperty("enSentence", line.get(2).getAsString());
                        word.addProperty("zhSentence", line.get(3).getAsString());
                        words.add(word);
                    }
                }
            }
            sentence.add("words", words);
            out.add(sentence.toString());
        }
        return String.join("\r\n", out);
    }

    /** "h:mm:ss.ss" as the app's subtitle parser reads it, e.g. 62.5 gives "00:01:02.50". */
    private static String time(double seconds) {
        int whole = (int) seconds;
        return String.format(Locale.ROOT, "%02d:%02d:%05.2f", whole / 3600, whole / 60 % 60, seconds - whole / 60 * 60);
    }

    /** Each line's span shared evenly among its words. */
    private static JsonArray wordAlignment(JsonObject a) {
        JsonArray words = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("lines")) {
            JsonArray line = e.getAsJsonArray();
            double start = line.get(0).getAsDouble();
            String[] parts = line.get(2).getAsString().split(" ");
            // The words get equal slices of their line, not timings taken from the audio. A line
            // from 2.0 s to 5.0 s with three words gives 2-3, 3-4 and 4-5 s. A double space yields
            // an empty word with its own slice.
            double step = (line.get(1).getAsDouble() - start) / parts.length;
            for (int i = 0; i < parts.length; i++) {
                JsonObject word = new JsonObject();
                word.addProperty("word", parts[i]);
                word.addProperty("start", start + i * step);
                word.addProperty("end", start + (i + 1) * step);
                word.addProperty("status", "aligned");
                words.add(word);
            }
        }
        return words;
    }

    private static List<double[]> spans(JsonObject a) {
        List<double[]> spans = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("lines")) {
            spans.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        }
        return spans;
    }

    /** The dictionary entry as the app's TranslateInfo JSON; an unknown word has no symbols. */
    private JsonObject dictionary(String word) {
        String key = word.toLowerCase(Locale.ROOT);
        JsonObject result = new JsonObject();
        result.addProperty("word_name", key);
        JsonArray symbols = new JsonArray();
        JsonObject entry = data.getAsJsonObject("dictionary").getAsJsonObject(key);
        if (entry != null) {
            JsonObject symbol = entry.deepCopy();
            symbol.addProperty("ph_en_mp3", baseUrl + "files/word/" + key + ".wav");
            symbols.add(symbol);
        }
        result.add("symbols", symbols);
        return result;
    }

    /** The web dictionary's page of a word: its phonetics and meanings as HTML. */
    private Answer dictPage(String word) {
        JsonObject entry = data.getAsJsonObject("dictionary").getAsJsonObject(word.toLowerCase(Locale.ROOT));
        StringBuilder html = new StringBuilder("<html><body><h2>").append(word).append("</h2>");
        if (entry == null) {
            html.append("<p>no entry</p>");
        } else {
            html.append("<p>[").append(entry.get("ph_en").getAsString()).append("] [")
                    .append(entry.get("ph_am").getAsString()).append("]</p>");
            for (JsonElement part : entry.getAsJsonArray("parts")) {
                html.append("<p>").append(part.getAsJsonObject().get("part").getAsString()).append(' ')
                        .append(part.getAsJsonObject().get("means").toString()).append("</p>");
            }
        }
        return new Answer(entry == null ? 404 : 200, "text/html; charset=utf-8",
                html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Answer translate2(String word, Map<String, String> p) {
        String expected = md5(p.get("timestamp") + "-" + word + "-english-corner--");
        if (!expected.equals(p.get("signature"))) {
            return error(403, "signature error");
        }
        return json(dictionary(word));
    }

    /** The posted subtitle text as a PDF: the English of each line, and the Chinese when kept. */
    private Answer pdf(JsonObject request) {
        List<String> lines = new ArrayList<>();
        boolean chinese = request.has("shallKeepChinese") && request.get("shallKeepChinese").getAsBoolean();
        for (String line : request.get("content").getAsString().split("\r\n")) {
            if (line.isEmpty()) {
                continue;
            }
            JsonObject sentence = JsonParser.parseString(line).getAsJsonObject();
            lines.add(sentence.get("english").getAsString());
            if (chinese) {
                lines.add(sentence.get("chinese").getAsString());
            }
        }
        return new Answer(200, "application/pdf", MediaFiles.pdf(request.get("title").getAsString(), lines));
    }

    private Answer file(String name) {
        JsonObject appVersion = data.getAsJsonObject("appVersion");
        if (("files/" + name).equals(appVersion.get("downloadUrl").getAsString())) {
            return new Answer(200, "application/vnd.android.package-archive",
                    MediaFiles.apk(APP_PACKAGE, appVersion.get("version").getAsInt()));
        }
        if (name.startsWith("img/") && name.endsWith(".png")) {
            return new Answer(200, "image/png", MediaFiles.png(name, 64));
        }
        // The id is the text between the first slash and the last dot. For example,
        // "audio/abc.wav" and "lecture/abc.pdf" both give "abc", and "word/hello.wav" gives
        // "hello".
        String id = name.substring(name.indexOf('/') + 1, name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.'));
        JsonObject article = articles.get(id);
        if (name.startsWith("audio/") && name.endsWith(".wav") && article != null) {
            // Every audio file is generated by MediaFiles over the lines' time spans, not recorded
            // speech. Articles, lectures and word pronunciations each pass their own second
            // argument.
            return new Answer(200, "audio/wav", MediaFiles.wav(spans(article), 440));
        }
        if (name.startsWith("lecture/") && article != null && article.has("lecture")) {
            if (name.endsWith(".wav")) {
                return new Answer(200, "audio/wav", MediaFiles.wav(spans(article), 330));
            }
            if (name.endsWith(".pdf")) {
                List<String> lines = new ArrayList<>();
                for (JsonElement e : article.getAsJsonArray("lines")) {
                    lines.add(e.getAsJsonArray().get(2).getAsString());
                    lines.add(e.getAsJsonArray().get(3).getAsString());
                }
                return new Answer(200, "application/pdf", MediaFiles.pdf(article.get("title").getAsString(), lines));
            }
        }
        if (name.startsWith("word/") && name.endsWith(".wav") && data.getAsJsonObject("dictionary").has(id)) {
            List<double[]> spans = new ArrayList<>();
            spans.add(new double[]{0, 0.6});
            return new Answer(200, "audio/wav", MediaFiles.wav(spans, 520));
        }
        return error(404, "no file " + name);
    }

    // ---- what clients post ----

    /** Records today for the user (or, without one, the device) when posting; answers the counts. */
    private Answer attendance(Map<String, String> p, boolean sign) {
        String key = !isEmpty(p.get("userObjectId")) ? "user:" + p.get("userObjectId")
                : !isEmpty(p.get("udid")) ? "udid:" + p.get("udid") : null;
        if (key == null) {
            return error(400, "userObjectId or udid is needed");
        }
        TreeSet<LocalDate> days = attendance.computeIfAbsent(key, k -> new TreeSet<>());
        LocalDate today = LocalDate.now(clock);
        if (sign) {
            days.add(today);
        }
        int keep = 0;
        // Counting starts at today when today is signed, and otherwise at yesterday, so an
        // unsigned today does not yet break the streak. For days {Mon, Tue}, a query on Wed gives
        // 2, and a query on Thu gives 0.
        for (LocalDate d = days.contains(today) ? today : today.minusDays(1); days.contains(d); d = d.minusDays(1)) {
            keep++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("keepSignInTimes", keep);
        counts.addProperty("totalSignInTimes", days.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "");
        answer.add("data", counts);
        return json(answer);
    }

    private Answer subscribedUsers(String name) {
        JsonObject publisher = publisher(name);
        if (publisher == null) {
            return error(404, "no publisher " + name);
        }
        List<String> subscribers = new ArrayList<>(subscriptions.getOrDefault(name, new LinkedHashSet<>()));
        JsonArray display = new JsonArray();
        // Takes up to three subscribers, newest first, and each avatar URL is named after the md5
        // of the subscriber id.
        for (int i = subscribers.size() - 1; i >= 0 && display.size() < 3; i--) {
            display.add(baseUrl + "files/img/avatar-" + md5(subscribers.get(i)) + ".png");
        }
        JsonObject users = new JsonObject();
        users.addProperty("count", (publisher.has("baseSubscribers") ? publisher.get("baseSubscribers").getAsInt() : 0) + subscribers.size());
        users.add("displayUsers", display);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("data", users);
        return json(answer);
    }

    private Answer createOrder(Map<String, String> p) {
        if (!token(p.get("token"), p.get("userid") + p.get("timestamp"))) {
            return error(403, "token error");
        }
        JsonObject product = data.getAsJsonObject("products").getAsJsonObject(p.getOrDefault("productId", ""));
        if (product == null) {
            return error(400, "no product " + p.get("productId"));
        }
        String orderId = String.format(Locale.ROOT, "o%06d", ++orderCount);
        orders.put(orderId, new Order(p.get("userid"), p.get("productId")));
        String partnerId = data.get("partnerId").getAsString();
        // These payment fields are made up here from md5 hashes of the order id and timestamp. The
        // sign is lower-case md5 hex over exactly these four fields in this order.
        String prepayId = "wx" + md5(orderId + p.get("timestamp")).substring(0, 24);
        String nonce = md5(prepayId).substring(0, 16);
        long timestamp = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("partnerid", partnerId);
        order.addProperty("prepayid", prepayId);
        order.addProperty("noncestr", nonce);
        order.addProperty("timestamp", timestamp);
        order.addProperty("sign", md5("noncestr=" + nonce + "&partnerid=" + partnerId + "&prepayid=" + prepayId + "&timestamp=" + timestamp));
        order.addProperty("price", product.get("promtionPrice").getAsDouble());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("data", order);
        return json(answer);
    }

    private Answer queryOrderStatus(Map<String, String> p) {
        // This call reads userId with a capital I, where createOrder and userPrivilege read
        // userid. An order is found only when the same user asks for it.
        if (!token(p.get("token"), p.get("userId") + p.get("orderId") + p.get("timestamp"))) {
            return error(403, "token error");
        }
        Order order = orders.get(p.get("orderId"));
        if (order == null || !order.userId.equals(p.get("userId"))) {
            return error(404, "no order " + p.get("orderId"));
        }
        JsonObject status = new JsonObject();
        status.addProperty("orderId", p.get("orderId"));
        status.addProperty("status", order.status);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("data", status);
        return json(answer);
    }

    /** NetVoaUserInfo JSON: VIP until vipEndDate (0 when never set), with the products on sale. */
    private JsonObject privilege(String userId) {
        Privilege privilege = privileges.getOrDefault(userId, new Privilege());
        JsonObject products = data.getAsJsonObject("products");
        JsonObject vipInfo = new JsonObject();
        for (String id : new String[]{"monthVip", "yearVip"}) {
            JsonObject vip = new JsonObject();
            vip.addProperty("name", products.getAsJsonObject(id).get("name").getAsString());
            vip.addProperty("originPrice", products.getAsJsonObject(id).get("originPrice").getAsDouble());
            vip.addProperty("promtionPrice", products.getAsJsonObject(id).get("promtionPrice").getAsDouble());
            vipInfo.add(id, vip);
        }
        boolean paidBefore = orders.values().stream().anyMatch(o -> o.userId.equals(userId) && "FINISHED".equals(o.status));
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("vipEndDate", privilege.vipEndDate);
        user.addProperty("serverTime", System.currentTimeMillis());
        user.addProperty("isFirstTime", !paidBefore);
        user.addProperty("isYearVip", privilege.yearVip && privilege.vipEndDate > System.currentTimeMillis());
        user.addProperty("price", products.getAsJsonObject("monthVip").get("promtionPrice").getAsDouble());
        user.addProperty("origin_price", products.getAsJsonObject("monthVip").get("originPrice").getAsDouble());
        user.add("vipInfo", vipInfo);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "");
        answer.add("data", user);
        return answer;
    }

    // ---- helpers ----

    private static boolean token(String token, String content) {
        return token != null && token.equals(md5("mango--" + content + "--mango"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Answer json(JsonElement element) {
        return new Answer(200, JSON, new Gson().toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer status(String name, int value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty(name, value);
        return json(answer);
    }

    private static Answer error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", code);
        answer.addProperty("message", message);
        return new Answer(code, JSON, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
