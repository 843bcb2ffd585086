/*
 * Serves the LeanCloud user API and WeChat's OAuth API from one loopback HTTP server whose users,
 * WeChat accounts, codes and tokens are kept in memory. Each request goes through handle, which
 * reads the path, query, body and session header and, under the server's lock, lets route pick a
 * LeanCloud or WeChat handler. All handlers and the test-side calls share the same maps under that
 * lock. A WeChat log-in follows a fixed order: authorize issues a code, the access_token path
 * swaps it once for a token, and that token then serves both userinfo and the weixin authData
 * log-in.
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import standin.ApiServer.Answer;

/**
 * Stands in for the sign-in services the app can't reach, on 127.0.0.1:
 * <ul>
 * <li>LeanCloud's storage REST API for users, as cn.leancloud:storage-core 7.2.3 calls it: sign-up
 * (POST 1.1/users with username, email, password), log-in (POST 1.1/login; a wrong password is
 * refused), log-in with WeChat's auth data (POST 1.1/users with authData.weixin, checked against the
 * WeChat tokens this server issued; a new WeChat user is created on first log-in), the current
 * user (GET 1.1/users/me), a user's fetch (GET 1.1/classes/_User/{id} or 1.1/users/{id}: the
 * inviteCount that AVObject.refresh reads) and save (PUT, only with that user's session).</li>
 * <li>WeChat's OAuth API as the app's OkHttpUtils calls it: sns/oauth2/access_token (a code for a
 * token and openid) and sns/userinfo (the user behind a token); head images are drawn in code.</li>
 * </ul>
 * What the WeChat app and the invite page would do is a test's own call: {@link #authorize} gives
 * the code WeChat's consent step hands to the app, {@link #acceptInvite} counts a friend who
 * accepted a user's invite. Nothing else sets a user's inviteCount (clients may not), so invite
 * privileges stay locked unless a test counts the invites. Users live while the server runs.
 * <p>
 * LeanCloud errors are an HTTP error status with {"code": n, "error": text}, WeChat's are
 * {"errcode": n, "errmsg": text}, as those services answer.
 */
public final class SignInServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final long TOKEN_LIFE_MS = TimeUnit.SECONDS.toMillis(7200);

    private final HttpServer http;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, WeChatAccount> weChatAccounts = new HashMap<>();
    private final Map<String, WeChatAccount> codes = new HashMap<>();
    private final Map<String, WeChatToken> tokens = new HashMap<>();

    private static final class User {
        final String objectId;
        final String createdAt;
        final JsonObject fields = new JsonObject();
        String sessionToken;
        String salt;
        String passwordHash;
        String updatedAt;
        int inviteCount;

        User(String objectId, String createdAt) {
            this.objectId = objectId;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }
    }

    private static final class WeChatAccount {
        final String openid;
        final String unionid;
        final String nickname;

        WeChatAccount(String openid, String unionid, String nickname) {
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
        }
    }

    private static final class WeChatToken {
        final WeChatAccount account;
        final long expiresAt;

        WeChatToken(WeChatAccount account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    private SignInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on a free port of 127.0.0.1. */
    public static SignInServer start() throws IOException {
        return new SignInServer(0);
    }

    public static SignInServer start(int port) throws IOException {
        return new SignInServer(port);
    }

    /**
     * For example "http://127.0.0.1:40123/": the LeanCloud server URL (string leancloud_server_url)
     * and the WeChat API base (string wechat_api_base_url) are set to it.
     */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The WeChat app's consent step: the WeChat account of this nickname (made on first use)
     * authorises the app, and the one-time code that SendAuth.Resp carries is returned.
     */
    public synchronized String authorize(String nickname) {
        WeChatAccount account = weChatAccounts.get(nickname);
        if (account == null) {
            account = new WeChatAccount("o" + randomId(27), "u" + randomId(27), nickname);
            weChatAccounts.put(nickname, account);
        }
        String code = randomId(32);
        codes.put(code, account);
        return code;
    }

    /** The invite page's part: a friend accepted the invite of the user with this objectId. */
    public synchronized void acceptInvite(String objectId) {
        User user = users.get(objectId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + objectId);
        }
        user.inviteCount++;
        user.updatedAt = now();
    }

    /** Runs the server on the given port (default: a free one) and prints its base URL. */
    public static void main(String[] args) throws IOException {
        SignInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = new HashMap<>();
            ApiServer.parseForm(exchange.getRequestURI().getRawQuery(), query);
            // Only the session header is read here; LeanCloud's app credential headers (X-LC-Id
            // with X-LC-Key or X-LC-Sign) are ignored, whereas LeanCloud refuses requests that
            // lack valid app credentials.
            String session = exchange.getRequestHeaders().getFirst("X-LC-Session");
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), path, query, body, session);
            }
        } catch (RuntimeException e) {
            answer = leanError(500, 1, String.valueOf(e));
        }
        ApiServer.send(exchange, answer);
    }

    private Answer route(String method, String path, Map<String, String> query, String body, String session) {
        switch (path) {
            case "sns/oauth2/access_token":
                return accessToken(query);
            case "sns/userinfo":
                return userInfo(query);
            case "1.1/users": {
                if (!"POST".equals(method)) {
                    break;
                }
                JsonObject user = JsonParser.parseString(body).getAsJsonObject();
                return user.has("authData") ? loginWithAuthData(user, "true".equals(query.get("failOnNotExist"))) : signUp(user);
            }
            case "1.1/login":
                return logIn(JsonParser.parseString(body).getAsJsonObject());
            case "1.1/users/me": {
                User user = bySession(session);
                return user == null ? leanError(400, 211, "Could not find user.") : json(200, userJson(user, true));
            }
            default:
                if (path.startsWith("sns/headimg/")) {
                    return new Answer(200, "image/png", MediaFiles.png(path.substring("sns/headimg/".length()), 132));
                }
                String objectId = path.startsWith("1.1/classes/_User/") ? path.substring("1.1/classes/_User/".length())
                        : path.startsWith("1.1/users/") ? path.substring("1.1/users/".length()) : null;
                if (objectId != null && "GET".equals(method)) {
                    User user = users.get(objectId);
                    return user == null ? leanError(404, 101, "Object not found.") : json(200, userJson(user, false));
                }
                if (objectId != null && "PUT".equals(method)) {
                    return save(objectId, JsonParser.parseString(body).getAsJsonObject(), session);
                }
        }
        return leanError(404, 1, "no such path: " + method + " " + path);
    }

    // ---- LeanCloud ----

    private Answer signUp(JsonObject body) {
        String username = string(body, "username");
        String password = string(body, "password");
        String email = string(body, "email");
        if (username.isEmpty()) {
            return leanError(400, 200, "Username is missing or empty.");
        }
        if (password.isEmpty()) {
            return leanError(400, 201, "Password is missing or empty.");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return leanError(400, 125, "The email address was invalid.");
        }
        for (User other : users.values()) {
            if (username.equals(string(other.fields, "username"))) {
                return leanError(400, 202, "Username has already been taken.");
            }
            if (!email.isEmpty() && email.equalsIgnoreCase(string(other.fields, "email"))) {
                return leanError(400, 203, "This email address has already been taken.");
            }
        }
        User user = newUser();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getKey().equals("password")) {
                user.fields.add(field.getKey(), field.getValue());
            }
        }
        setPassword(user, password);
        JsonObject answer = new JsonObject();
        answer.addProperty("objectId", user.objectId);
        answer.addProperty("createdAt", user.createdAt);
        answer.addProperty("sessionToken", user.sessionToken);
        return json(201, answer);
    }

    private Answer logIn(JsonObject body) {
        String username = string(body, "username");
        String email = string(body, "email");
        String password = string(body, "password");
        if (username.isEmpty() && email.isEmpty()) {
            return leanError(400, 200, "Username is missing or empty.");
        }
        if (password.isEmpty()) {
            return leanError(400, 201, "Password is missing or empty.");
        }
        for (User user : users.values()) {
            boolean named = !username.isEmpty() ? username.equals(string(user.fields, "username"))
                    : email.equalsIgnoreCase(string(user.fields, "email"));
            if (named) {
                if (user.passwordHash == null || !user.passwordHash.equals(hash(user.salt, password))) {
                    return leanError(400, 210, "The username and password mismatch.");
                }
                return json(200, userJson(user, true));
            }
        }
        return leanError(400, 211, "Could not find user.");
    }

    /** Only weixin auth data is known; it must carry a token this server issued for that openid. */
    private Answer loginWithAuthData(JsonObject body, boolean failOnNotExist) {
        JsonObject authData = body.getAsJsonObject("authData");
        JsonObject weixin = authData.has("weixin") && authData.get("weixin").isJsonObject() ? authData.getAsJsonObject("weixin") : null;
        if (weixin == null || authData.size() != 1) {
            return leanError(400, 251, "Unsupported auth data platform.");
        }
        String openid = string(weixin, "openid");
        WeChatToken token = tokens.get(string(weixin, "access_token"));
        if (token == null || token.expiresAt < System.currentTimeMillis() || !token.account.openid.equals(openid)) {
            return leanError(400, 251, "Invalid weixin auth data.");
        }
        for (User user : users.values()) {
            JsonElement linked = user.fields.has("authData") ? user.fields.getAsJsonObject("authData").get("weixin") : null;
            if (linked != null && openid.equals(string(linked.getAsJsonObject(), "openid"))) {
                user.fields.getAsJsonObject("authData").add("weixin", weixin);
                user.updatedAt = now();
                return json(200, userJson(user, true));
            }
        }
        if (failOnNotExist) {
            return leanError(400, 211, "Could not find user.");
        }
        User user = newUser();
        user.fields.addProperty("username", randomId(25));
        JsonObject linked = new JsonObject();
        linked.add("weixin", weixin);
        user.fields.add("authData", linked);
        return json(201, userJson(user, true));
    }

    private Answer save(String objectId, JsonObject body, String session) {
        User user = users.get(objectId);
        if (user == null) {
            return leanError(404, 101, "Object not found.");
        }
        if (session == null || !session.equals(user.sessionToken)) {
            return leanError(403, 206, "The user cannot be altered by a client without the session.");
        }
        for (String key : new String[]{"objectId", "createdAt", "updatedAt", "sessionToken", "inviteCount"}) {
            if (body.has(key)) {
                return leanError(400, 105, key + " can't be set by a client.");
            }
        }
        if (body.has("username")) {
            for (User other : users.values()) {
                if (other != user && string(body, "username").equals(string(other.fields, "username"))) {
                    return leanError(400, 202, "Username has already been taken.");
                }
            }
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getKey().equals("password")) {
                setPassword(user, field.getValue().getAsString());
            } else {
                // Values are stored as sent, so an operation object such as {"__op": "Increment"}
                // becomes the field's literal value in this stub, while LeanCloud applies the
                // operation to the field.
                user.fields.add(field.getKey(), field.getValue());
            }
        }
        user.updatedAt = now();
        JsonObject answer = new JsonObject();
        answer.addProperty("objectId", user.objectId);
        answer.addProperty("updatedAt", user.updatedAt);
        return json(200, answer);
    }

    private User newUser() {
        User user = new User(randomHex(24), now());
        user.sessionToken = randomId(25);
        users.put(user.objectId, user);
        return user;
    }

    private User bySession(String session) {
        for (User user : users.values()) {
            if (session != null && session.equals(user.sessionToken)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userJson(User user, boolean withSession) {
        JsonObject json = user.fields.deepCopy();
        json.addProperty("objectId", user.objectId);
        json.addProperty("createdAt", user.createdAt);
        json.addProperty("updatedAt", user.updatedAt);
        json.addProperty("inviteCount", user.inviteCount);
        // Both verification flags are fixed at false in this stub, whereas LeanCloud reports the
        // user's actual email and phone verification state.
        json.addProperty("emailVerified", false);
        json.addProperty("mobilePhoneVerified", false);
        if (withSession) {
            json.addProperty("sessionToken", user.sessionToken);
        }
        return json;
    }

    private void setPassword(User user, String password) {
        user.salt = randomHex(16);
        user.passwordHash = hash(user.salt, password);
    }

    // ---- WeChat ----

    private Answer accessToken(Map<String, String> query) {
        // Any non-empty appid and secret are accepted here, whereas WeChat checks them against the
        // registered app.
        if (query.getOrDefault("appid", "").isEmpty()) {
            return weChatError(41002, "appid missing");
        }
        if (query.getOrDefault("secret", "").isEmpty()) {
            return weChatError(41004, "appsecret missing");
        }
        if (!"authorization_code".equals(query.get("grant_type"))) {
            return weChatError(40002, "invalid grant_type");
        }
        WeChatAccount account = codes.remove(query.getOrDefault("code", ""));
        if (account == null) {
            return weChatError(40029, "invalid code");
        }
        String accessToken = randomId(40);
        tokens.put(accessToken, new WeChatToken(account, System.currentTimeMillis() + TOKEN_LIFE_MS));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("expires_in", TimeUnit.MILLISECONDS.toSeconds(TOKEN_LIFE_MS));
        // The refresh token is random and not stored, and this stub has no
        // sns/oauth2/refresh_token path, unlike WeChat, so an expired access token can't be
        // renewed and a new authorize code is needed.
        answer.addProperty("refresh_token", randomId(40));
        answer.addProperty("openid", account.openid);
        answer.addProperty("scope", "snsapi_userinfo");
        answer.addProperty("unionid", account.unionid);
        return json(200, answer);
    }

    private Answer userInfo(Map<String, String> query) {
        WeChatToken token = tokens.get(query.getOrDefault("access_token", ""));
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return weChatError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!token.account.openid.equals(query.get("openid"))) {
            return weChatError(40003, "invalid openid");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("openid", token.account.openid);
        answer.addProperty("nickname", token.account.nickname);
        answer.addProperty("sex", 0);
        answer.addProperty("province", "");
        answer.addProperty("city", "");
        answer.addProperty("country", "");
        answer.addProperty("headimgurl", baseUrl + "sns/headimg/" + token.account.openid);
        answer.add("privilege", new JsonArray());
        answer.addProperty("unionid", token.account.unionid);
        return json(200, answer);
    }

    // ---- helpers ----

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private String randomHex(int length) {
        StringBuilder id = new StringBuilder();
        while (id.length() < length) {
            id.append(Integer.toHexString(random.nextInt(16)));
        }
        return id.toString();
    }

    private String randomId(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        while (id.length() < length) {
            id.append(chars.charAt(random.nextInt(chars.length())));
        }
        return id.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Answer json(int status, JsonElement json) {
        return new Answer(status, JSON, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer leanError(int status, int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("error", message);
        return json(status, answer);
    }

    private static Answer weChatError(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return json(200, answer);
    }
}
