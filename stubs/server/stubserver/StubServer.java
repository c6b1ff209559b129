/*
 * Stand-in for the app's HTTP API: the maker's servers can't be had, so the runner and the tests start
 * this small server on 127.0.0.1 and point NetworkApi at it through its "defaultUrl" setting. It keeps
 * what the app sends in one JSON state, seeded from seed.json (an account's school, class and teacher
 * homework), and answers from that state in the shapes that the app's beans read ({code, msg, data}).
 * Each route stands for one call of the app's Retrofit services; unknown calls answer 404 and are logged.
 */
package stubserver;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer implements AutoCloseable {

    /** One call of the API: reads the request, changes the state, returns the response's data or an error. */
    interface Route {
        JsonElement answer(Request request) throws ApiError;
    }

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        final String token;

        Request(String method, String path, Map<String, String> query, JsonObject body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }
    }

    static final class ApiError extends Exception {
        final String code;
        /** The refusal's data, for calls whose screens read data before the code (login logs data.is_new); null: none. */
        JsonElement data;
        /** The HTTP status it is answered with: 200 (the refusal is in the body's code) unless a call says otherwise. */
        int status = 200;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A call answered with raw bytes, not {code, msg, data}: presigned uploads, file downloads. Null answers 404. */
    interface RawRoute {
        byte[] answer(String method, String path, byte[] body);
    }

    private final HttpServer http;
    private static int port;
    final Map<String, Route> routes = new HashMap<>();
    /** Raw calls by path prefix. */
    final Map<String, RawRoute> rawRoutes = new HashMap<>();
    /** Calls answered with their data alone, not {code, msg, data} (the competition host); a refusal there is its code as the HTTP status. */
    final java.util.Set<String> plain = new java.util.HashSet<>();
    /** Every call that reached the server, as "METHOD path", in order. */
    public final List<String> calls = new ArrayList<>();
    final JsonObject state;

    private StubServer(JsonObject seed) throws IOException {
        state = seed;
        routes.put("GET api/user/user_info", request -> withAvatar(currentUser(request)));
        routes.put("GET api2/user_account/check_token_expire", request -> {
            currentUser(request);
            return null;
        });
        routes.put("GET api/activity/configs", request ->
                state.getAsJsonObject("activity_configs").get(request.query.get("scene_name")));
        // The calls, one class per part of the app.
        SmsRoutes.register(this);
        ProfileRoutes.register(this);
        AccountRoutes.register(this);
        ClassRoutes.register(this);
        AccountSwitchRoutes.register(this);
        DrillRecordRoutes.register(this);
        RecordRoutes.register(this);
        HomeRoutes.register(this);
        DrillLaunchRoutes.register(this);
        QuizRoutes.register(this);
        SettingsRoutes.register(this);
        SchoolRoutes.register(this);
        LiveRoutes.register(this);
        VoiceRoutes.register(this);
        SettingsScreensRoutes.register(this);
        HomeworkExtraRoutes.register(this);
        DrillUploadRoutes.register(this);
        UnityRoutes.register(this);
        FitnessRoutes.register(this);
        TwoPlayerRoutes.register(this);
        GymRoutes.register(this);
        RoomRoutes.register(this);
        CourseRoutes.register(this);
        CloudTestRoutes.register(this);
        LeagueRoutes.register(this);
        SkeletonVideoRoutes.register(this);
        OnlineMatchRoutes.register(this);
        PlanPlayRoutes.register(this);
        AiCourseReportRoutes.register(this);
        RunRoutes.register(this);
        TutorialRoutes.register(this);
        BestRecordRoutes.register(this);
        CompetitionRoutes.register(this);
        FaceRoutes.register(this);
        StickerRoutes.register(this);
        WarmUpChampionRoutes.register(this);
        // The default avatar (see avatar()): a one-colour picture.
        rawRoutes.put("avatars/", (method, path, body) -> path.equals(DEFAULT_AVATAR) ? plainPng(0x9EC5F0) : null);
        // One port for the whole JVM: services the app builds once (Services.kt's lazy ones) keep their
        // first base URL, so each test's new server takes the port of the one before it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded from seed.json on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            return new StubServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The base URL that NetworkApi's "defaultUrl" setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The logged-in account of the request's bearer token. */
    JsonObject currentUser(Request request) throws ApiError {
        JsonObject users = state.getAsJsonObject("users");
        for (String id : users.keySet()) {
            JsonObject user = users.getAsJsonObject(id);
            if (user.has("token") && user.get("token").getAsString().equals(request.token)) {
                return user;
            }
        }
        throw new ApiError("401", "token expired");
    }

    /** Where the server keeps the picture it answers for a user who set no avatar. */
    private static final String DEFAULT_AVATAR = "avatars/default.png";

    /**
     * A user's avatar as the service answers it wherever it puts out a user (user_info, logins, rankings,
     * lists of users): the user's own head_img_url, or the default picture for a user who set none.
     */
    static String avatar(JsonObject user) {
        JsonElement url = user.getAsJsonObject("user_info").get("head_img_url");
        return url == null || url.isJsonNull() || url.getAsString().isEmpty()
                ? "http://127.0.0.1:" + port + "/" + DEFAULT_AVATAR : url.getAsString();
    }

    /** The user's record as the service answers it (user_info, logins): a copy whose user_info carries avatar(). */
    static JsonObject withAvatar(JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.getAsJsonObject("user_info").addProperty("head_img_url", avatar(user));
        return answer;
    }

    /** A plain one-colour 96x96 PNG (the default avatar, a sticker's image). */
    static byte[] plainPng(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** A user's id (its user_info.user_id). */
    static String userId(JsonObject user) {
        return user.getAsJsonObject("user_info").get("user_id").getAsString();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String key = exchange.getRequestMethod() + " " + path;
        for (Map.Entry<String, RawRoute> raw : rawRoutes.entrySet()) {
            if (path.startsWith(raw.getKey())) {
                byte[] in = exchange.getRequestBody().readAllBytes();
                byte[] out;
                synchronized (this) {
                    calls.add(key);
                    out = raw.getValue().answer(exchange.getRequestMethod(), path, in);
                }
                exchange.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    if (out != null) os.write(out);
                }
                return;
            }
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        // The last one sent: a service with its own token (the competition host's) adds it after the login's.
        List<String> sent = exchange.getRequestHeaders().get("Authorization");
        String authorization = sent == null ? null : sent.get(sent.size() - 1);
        String token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        JsonObject response = new JsonObject();
        int status = 200;
        synchronized (this) {
            calls.add(key);
            Route route = routes.get(key);
            if (route == null) {
                status = 404;
                response.addProperty("code", "404");
                response.addProperty("msg", "no such call: " + key);
                System.out.println("[stub server] no route for " + key);
            } else {
                try {
                    JsonElement data = route.answer(new Request(exchange.getRequestMethod(), path, query, body, token));
                    response.addProperty("code", "0");
                    response.addProperty("msg", "success");
                    if (data != null) {
                        response.add("data", data);
                    }
                } catch (ApiError e) {
                    status = e.status;
                    response.addProperty("code", e.code);
                    response.addProperty("msg", e.getMessage());
                    if (e.data != null) {
                        response.add("data", e.data);
                    }
                }
            }
        }
        JsonElement answer = response;
        if (plain.contains(key) && status == 200) {
            answer = response.has("data") ? response.get("data") : new JsonObject();
            status = "0".equals(response.get("code").getAsString()) ? 200 : Integer.parseInt(response.get("code").getAsString());
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
