package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mvvm.http.HttpHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: the main API (POST index.php/App/index, the api name
 * in the request) and the community API (POST /forum.topic/detail ...). An HTTP server on 127.0.0.1, on a
 * free port, answering with the envelope {"state","msg","data"}. Its data comes from data.json beside it and
 * is changed in memory by the requests, so the next read shows the change; each start reads the file anew.
 * start() points the app's requests at it (HttpHelper's setting).
 *
 * Handlers are registered by api name: the "api" parameter for the index.php paths, the path without its
 * leading slash (e.g. "forum.topic/detail") for the community API. An api without a handler, or a handler
 * throwing ApiError, gets an error envelope (state "error").
 */
public final class StubApiServer {

    /** Answers one api with the envelope's data; throws ApiError for an error envelope. */
    public interface Handler {
        Object handle(Request request);
    }

    public static final class ApiError extends RuntimeException {
        public ApiError(String msg) {
            super(msg);
        }
    }

    /** One request: its parameters (query, form fields and the fields of the JSON value "data"), files, server. */
    public static final class Request {
        public final StubApiServer server;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Request(StubApiServer server) {
            this.server = server;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public String require(String key) {
            if (get(key).isEmpty()) {
                throw new ApiError(key + " is required");
            }
            return get(key);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user the request is made for: its uid, whose token the users table holds; else an error envelope. */
        public String uid() {
            List<JsonObject> users = server.where("users", "uid", get("uid").isEmpty() ? "\0" : get("uid"));
            if (users.isEmpty() || !users.get(0).has("token") || !users.get(0).get("token").getAsString().equals(get("token"))) {
                throw new ApiError("not signed in");
            }
            return get("uid");
        }

        /** The user a list marks its rows for (checked as uid() does), "" for a request that names no user. */
        public String viewerUid() {
            return get("uid").isEmpty() ? "" : uid();
        }
    }

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    /** Data files (beside data.json) whose tables are read in too, one per area that adds tables. */
    private static final List<String> DATA_FILES = new CopyOnWriteArrayList<>(Collections.singletonList("data.json"));

    static {
        AppApi.register();
        ForumApi.register();
        ChatApi.register();
        UserApi.register();
        CommunityApi.register();
        HomeApi.register();
        GameApi.register();
        CloudApi.register();
        TradeApi.register();
    }

    public static void register(String api, Handler handler) {
        HANDLERS.put(api, handler);
    }

    /** The handler an api has now, so a test can wrap it and put it back. */
    public static Handler handler(String api) {
        return HANDLERS.get(api);
    }

    public static void addDataFile(String name) {
        DATA_FILES.add(name);
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The api names of the requests answered so far, in order. */
    public final List<String> answered = new CopyOnWriteArrayList<>();

    private StubApiServer() throws IOException {
        data = new JsonObject();
        for (String file : DATA_FILES) {
            try (InputStreamReader in = new InputStreamReader(StubApiServer.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
        }
        // The default executor handles one request at a time, so the handlers change the data unshared.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port and points the app's requests at it. */
    public static StubApiServer start() throws IOException {
        StubApiServer server = new StubApiServer();
        server.http.start();
        System.setProperty(HttpHelper.BASE_URL_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A table of the data file, e.g. "games"; changes to it stay for the next requests. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value; all rows when the value is empty. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (value.isEmpty() || (v != null && v.getAsString().equals(value))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The one row whose field equals the value, or an error envelope naming what is missing. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value.isEmpty() ? "\0" : value);
        if (rows.isEmpty()) {
            throw new ApiError("no " + table + " with " + field + " " + value);
        }
        return rows.get(0);
    }

    /** The rows whose fields contain the keyword, ignoring case; all rows when the keyword is empty. */
    public static List<JsonObject> search(List<JsonObject> rows, String keyword, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            for (String field : fields) {
                if (row.has(field) && row.get(field).getAsString().toLowerCase().contains(keyword.toLowerCase())) {
                    found.add(row);
                    break;
                }
            }
        }
        return found;
    }

    /** One page of the rows: "page" counts from 1, its size is "pagecount" or "limit" (10 by default). */
    public static List<JsonObject> page(List<JsonObject> rows, Request request) {
        int size = Math.max(1, request.getInt("pagecount", request.getInt("limit", 10)));
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A new row in a table, its id field one above the highest there. */
    public JsonObject insert(String table, String idField) {
        int id = 0;
        for (JsonElement row : table(table)) {
            id = Math.max(id, row.getAsJsonObject().get(idField).getAsInt());
        }
        JsonObject row = new JsonObject();
        row.addProperty(idField, id + 1);
        row.addProperty("add_time", System.currentTimeMillis() / 1000);
        table(table).add(row);
        return row;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            reply(exchange, 200, uploads.get(path.substring(8)));
            return;
        }
        JsonObject envelope = new JsonObject();
        String api = path;
        try {
            Request request = parse(exchange, body);
            api = path.startsWith("/index.php/") ? request.get("api") : path.substring(1);
            Handler handler = HANDLERS.get(api);
            if (handler == null) {
                throw new ApiError("unknown api: " + api);
            }
            envelope.add("data", gson.toJsonTree(handler.handle(request)));
            envelope.addProperty("state", "ok");
            envelope.addProperty("msg", "");
        } catch (ApiError e) {
            envelope.addProperty("state", "error");
            envelope.addProperty("msg", e.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        answered.add(api);
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request parse(HttpExchange exchange, byte[] body) {
        Request request = new Request(this);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        String value = request.params.remove("data");
        if (value != null && !value.isEmpty()) {
            JsonElement json = JsonParser.parseString(value);
            // A part sent as a Java string arrives as a JSON string holding the JSON object.
            JsonObject fields = json.isJsonPrimitive() ? JsonParser.parseString(json.getAsString()).getAsJsonObject() : json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement v = field.getValue();
                request.params.put(field.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** The body is read as ISO-8859-1, one char a byte, so file parts keep their bytes. */
    private static void parseMultipart(String body, String boundary, Request request) {
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(split < 0 ? "" : part.substring(0, split));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (m.group(2) != null) {
                request.files.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                request.fileNames.put(m.group(1), m.group(2));
            } else {
                request.params.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
