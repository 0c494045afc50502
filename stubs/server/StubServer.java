/*
 * Stand-in for the app's HTTP server (the app server behind the SDK's Configuration endpoint and
 * InternalEngineConfiguration.baseUrl): one small program on localhost that stores what it is
 * sent and answers from what it holds. Not compiled into the app.
 *
 *   java stubs/server/StubServer.java [port]        (port 0 or none: a free port; default 8099)
 *
 * Prints "StubServer listening on http://localhost:<port>" once ready.
 *
 * What it holds, per path (the query string selects only where said):
 *   - PUT or PATCH <path> (JSON or bytes): holds the body as the path's document (a PATCH of a held
 *     JSON object changes only the fields sent); a GET of the path answers it (pass-through GETs
 *     such as /mobile/v3/get_streaks, /api/v1/appusers/{id}/, model downloads api/v1/models/...);
 *     404 with an error payload while nothing is held. A GET with a query string of a held
 *     {"results":[...]} answers the results whose fields equal the query's (e.g. ?period=week).
 *   - POST <path>: appends the body to the path's list (uploads, heartbeats, tick files, reports,
 *     impact alerts, crash-assist requests, pass-through POSTs) and answers 201 {"id":n}; a GET of a
 *     path that only received POSTs answers the list of the JSON bodies received.
 *   - GET /api/crash-assist/v1/roadside-requests, /api/crash-assist/v1/accidents while nothing is
 *     held: the empty list ({"requests":[]}, {"accidents":[]}).
 *   - GET, PUT /api/crash-assist/v1/settings: the requester's own crash settings (see settings).
 *   - DELETE <path>: drops what the path holds; 204.
 *   - POST /api/v1/vehicles/, POST /api/v1/appusers/{id}/ (vehicle fields): answered from what is
 *     held (see featurePost).
 *   - The family collections /api/v1/groups/, /api/v1/usergroups/, /api/v1/drives/ (see feature):
 *     POST adds an object, GET lists {"results":[...]} selected by the query, GET, PATCH, DELETE
 *     of /api/v1/<collection>/<id>/ read, change or drop one; groups and memberships follow the
 *     requester's session (X-Cmt-Session-id, as opened at /api/v1/auth/sessions).
 *   - POST /api/v1/auth/sessions {"user_id",...}: 200 {"session_token","user_id","expires_at"};
 *     POST /api/crash-assist/v1/roadside-requests?type=T[&crash_notification_id=C]: records and
 *     answers the request, which GET of the path lists as {"requests":[...]} (see featurePost).
 *   - POST /mobile/v3/request_pin {"email"} or {"mobile"}: 201 {"id":n} when the email or the +1
 *     number is well formed, else 400 {"error_code":"invalid_request",...}; it "sends" a new 6-digit
 *     PIN to that identifier, which it holds (GET /_stub/sent lists what it sent).
 *   - POST /mobile/v3/auth_pin {"email" or "mobile","pin"}: when the PIN is the one last sent there,
 *     200 {"session_id","profile":{"short_user_id"}} (one user per identifier; the PIN is used up;
 *     the session is the user's, as one opened at /api/v1/auth/sessions),
 *     else 401 {"error_code":"unauthorized",...}.
 *   - GET /mobile/v3/get_marketing_materials (a JSON list) and /mobile/v3/get_client_config (a JSON
 *     object): answered from what a PUT left there.
 * Control paths for tests and the start command:
 *   - GET  /_stub/requests            every request received (method, path, query, headers, body;
 *                                     a binary or encoded body as base64 in "base64")
 *   - GET  /_stub/sent                every PIN sent: [{"sent_to","pin"}, ...]
 *   - POST /_stub/fail?path=P&code=C&count=N   the next N requests to P are answered with status C;
 *                                     code=C1,C2,... answers the next requests with each status
 *                                     in turn, N times over
 *   - POST /_stub/reset               forgets everything
 * Every answer carries X-Cmt-Timestamp (server time, ms).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Map<String, byte[]> documents = new HashMap<>();
    static final Map<String, String> documentTypes = new HashMap<>();
    static final Map<String, List<byte[]>> posted = new HashMap<>();
    static final List<String> requests = new ArrayList<>();
    static final Map<String, java.util.Deque<Integer>> failures = new HashMap<>();
    static int nextId = 1;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("StubServer listening on http://localhost:" + server.getAddress().getPort());
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            synchronized (StubServer.class) {
                if (path.startsWith("/_stub/")) {
                    control(ex, path, query);
                    return;
                }
                record(ex, method, path, query, body);
                java.util.Deque<Integer> failure = failures.get(path);
                if (failure != null && !failure.isEmpty()) {
                    send(ex, failure.poll(), error("internal_error", "failure set for " + path));
                    return;
                }
                if (feature(ex, method, path, query, body) || settings(ex, method, path, body)) {
                    return;
                }
                switch (method) {
                    case "GET":
                        get(ex, path);
                        break;
                    case "PUT":
                    case "PATCH":
                        documents.put(path, method.equals("PATCH") && documents.containsKey(path) ? merge(documents.get(path), body) : body);
                        String type = ex.getRequestHeaders().getFirst("Content-Type");
                        documentTypes.put(path, type != null ? type : "application/json");
                        send(ex, 200, documents.get(path), documentTypes.get(path));
                        break;
                    case "DELETE":
                        documents.remove(path);
                        posted.remove(path);
                        send(ex, 204, null, null);
                        break;
                    case "POST":
                        post(ex, path, body);
                        break;
                    default:
                        send(ex, 405, error("invalid_request", "method " + method));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, error("internal_error", String.valueOf(e)));
        }
    }

    // The crash settings are each driver's own (the session in X-Cmt-Session-id): a PUT with a
    // session holds that driver's; a GET answers them, else what a PUT without a session left (the
    // default of every driver), else crash detection on.
    static boolean settings(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        if (!path.equals("/api/crash-assist/v1/settings") || !(method.equals("GET") || method.equals("PUT"))) {
            return false;
        }
        String user = sessionUsers.get(ex.getRequestHeaders().getFirst("X-Cmt-Session-id"));
        String own = user != null ? path + "#" + user : path;
        if (method.equals("PUT")) {
            documents.put(own, body);
        }
        byte[] held = documents.containsKey(own) ? documents.get(own) : documents.get(path);
        send(ex, 200, held != null ? held : "{\"crash_detection_enabled\":true}".getBytes(StandardCharsets.UTF_8), "application/json");
        return true;
    }

    static void get(HttpExchange ex, String path) throws IOException {
        if (documents.containsKey(path)) {
            send(ex, 200, documents.get(path), documentTypes.get(path));
        } else if (posted.containsKey(path)) {
            StringBuilder sb = new StringBuilder("[");
            for (byte[] item : posted.get(path)) {
                if (sb.length() > 1) sb.append(',');
                String text = new String(item, StandardCharsets.UTF_8).trim();
                sb.append(text.startsWith("{") || text.startsWith("[") ? text : quote(text));
            }
            send(ex, 200, sb.append(']').toString());
        } else if (EMPTY_LISTS.containsKey(path)) {
            send(ex, 200, EMPTY_LISTS.get(path));
        } else {
            send(ex, 404, error("not_found", "nothing held for " + path));
        }
    }

    // The lists that a new account holds empty.
    static final Map<String, String> EMPTY_LISTS = Map.of(
            "/api/crash-assist/v1/roadside-requests", "{\"requests\":[]}",
            "/api/crash-assist/v1/accidents", "{\"accidents\":[]}");

    static final Pattern EMAIL = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]*)\"");
    static final Pattern MOBILE = Pattern.compile("\"mobile\"\\s*:\\s*\"([^\"]*)\"");

    static void post(HttpExchange ex, String path, byte[] body) throws IOException {
        if (featurePost(ex, path, body)) {
            return;
        }
        if (path.equals("/mobile/v3/request_pin")) {
            String json = new String(body, StandardCharsets.UTF_8);
            Matcher email = EMAIL.matcher(json);
            Matcher mobile = MOBILE.matcher(json);
            String sentTo = null;
            if (email.find() && email.group(1).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                sentTo = email.group(1);
            } else if (mobile.find() && mobile.group(1).matches("\\+1[2-9][0-9]{2}[2-9][0-9]{6}")) {
                sentTo = mobile.group(1);
            }
            if (sentTo == null) {
                send(ex, 400, error("invalid_request", "no valid email or mobile number"));
                return;
            }
            String pin = String.format("%06d", random.nextInt(1_000_000));
            pins.put(sentTo, pin);
            sent.add("{\"sent_to\":" + quote(sentTo) + ",\"pin\":" + quote(pin) + "}");
        }
        if (path.equals("/mobile/v3/auth_pin")) {
            authPin(ex, new String(body, StandardCharsets.UTF_8));
            return;
        }
        posted.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
        int id = nextId++;
        if (path.equals("/mobile/v3/request_pin")) {
            send(ex, 201, "{\"id\":" + id + "}");
        } else {
            send(ex, 201, "{\"id\":" + id + ",\"received_bytes\":" + body.length + "}");
        }
    }

    static final Map<String, String> pins = new HashMap<>();
    static final Map<String, Integer> users = new HashMap<>();
    static final List<String> sent = new ArrayList<>();
    static final Pattern PIN = Pattern.compile("\"pin\"\\s*:\\s*\"([^\"]*)\"");

    // Sign-in with the PIN last sent to the email or mobile number: a session for that identifier's user.
    static void authPin(HttpExchange ex, String json) throws IOException {
        Matcher email = EMAIL.matcher(json);
        Matcher mobile = MOBILE.matcher(json);
        Matcher pin = PIN.matcher(json);
        String sentTo = email.find() ? email.group(1) : mobile.find() ? mobile.group(1) : null;
        if (sentTo == null || !pin.find() || !pin.group(1).equals(pins.get(sentTo))) {
            send(ex, 401, error("unauthorized", "The PIN is not correct."));
            return;
        }
        pins.remove(sentTo);
        int user = users.computeIfAbsent(sentTo, k -> nextId++);
        String session = "session-" + (nextId++);
        sessionUsers.put(session, String.valueOf(user));
        send(ex, 200, "{\"session_id\":\"" + session + "\",\"profile\":{\"short_user_id\":" + user + "}}");
    }

    // Feature POSTs that the app reads back differently from the generic append:
    //   - POST /api/v1/vehicles/ {"eco_class","fuel_type"[,"short_vehicle_id"]}: creates the vehicle, or
    //     updates the one with that id; 200 with the held list {"vehicles":[...]}, which GET answers.
    //   - POST /api/v1/appusers/{id}/ {"primary_vehicle_class","primary_vehicle_fuel"}: sets these
    //     fields of the held profile; 200 with the profile.
    static final Pattern FEATURE_FIELD = Pattern.compile("\"(eco_class|fuel_type|short_vehicle_id|primary_vehicle_class|primary_vehicle_fuel)\"\\s*:\\s*\"?([^\",}]*)\"?");
    static final List<Map<String, String>> vehicles = new ArrayList<>();
    static final Pattern USER_ID = Pattern.compile("\"user_id\"\\s*:\\s*\"([^\"]*)\"");

    static boolean featurePost(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Matcher m = FEATURE_FIELD.matcher(new String(body, StandardCharsets.UTF_8));
        while (m.find()) fields.put(m.group(1), m.group(2).trim());
        if (path.equals("/api/v1/vehicles/")) {
            Map<String, String> vehicle = null;
            for (Map<String, String> v : vehicles) if (v.get("short_vehicle_id").equals(fields.get("short_vehicle_id"))) vehicle = v;
            if (vehicle == null) {
                vehicle = new HashMap<>();
                vehicle.put("short_vehicle_id", String.valueOf(nextId++));
                vehicles.add(vehicle);
            }
            vehicle.put("eco_class", fields.get("eco_class"));
            vehicle.put("fuel_type", fields.get("fuel_type"));
            StringBuilder list = new StringBuilder("{\"vehicles\":[");
            for (Map<String, String> v : vehicles) {
                if (list.charAt(list.length() - 1) != '[') list.append(',');
                list.append("{\"short_vehicle_id\":").append(v.get("short_vehicle_id"))
                        .append(",\"eco_class\":").append(quote(v.get("eco_class")))
                        .append(",\"fuel_type\":").append(quote(v.get("fuel_type"))).append('}');
            }
            documents.put(path, list.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            documentTypes.put(path, "application/json");
            send(ex, 200, documents.get(path), documentTypes.get(path));
            return true;
        }
        if (path.matches("/api/v1/appusers/\\d+/") && fields.containsKey("primary_vehicle_class")) {
            String held = documents.containsKey(path) ? new String(documents.get(path), StandardCharsets.UTF_8).trim() : "{}";
            held = held.replaceAll(",?\"primary_vehicle_(class|fuel)\"\\s*:\\s*(\"[^\"]*\"|null)", "").replace("{,", "{");
            String profile = held.substring(0, held.lastIndexOf('}')) + (held.matches("\\{\\s*}") ? "" : ",")
                    + "\"primary_vehicle_class\":" + quote(fields.get("primary_vehicle_class"))
                    + ",\"primary_vehicle_fuel\":" + quote(fields.get("primary_vehicle_fuel")) + "}";
            documents.put(path, profile.getBytes(StandardCharsets.UTF_8));
            documentTypes.put(path, "application/json");
            send(ex, 200, profile);
            return true;
        }
        // Core SDK sign-in: POST /api/v1/auth/sessions {"user_id",...} opens a session for that user.
        if (path.equals("/api/v1/auth/sessions")) {
            Matcher user = USER_ID.matcher(new String(body, StandardCharsets.UTF_8));
            if (!user.find()) {
                send(ex, 400, error("invalid_request", "no user_id"));
                return true;
            }
            String token = "session-" + (nextId++);
            sessionUsers.put(token, user.group(1));
            send(ex, 200, "{\"session_token\":\"" + token + "\",\"user_id\":" + quote(user.group(1)) + ",\"expires_at\":0}");
            return true;
        }
        // Crash-assist roadside request: POST ...?type=T[&crash_notification_id=C] records the request
        // and answers it; GET of the path answers {"requests":[...]}.
        if (path.equals("/api/crash-assist/v1/roadside-requests")) {
            String query = ex.getRequestURI().getQuery() != null ? ex.getRequestURI().getQuery() : "";
            Matcher type = Pattern.compile("(?:^|&)type=([^&]*)").matcher(query);
            Matcher crash = Pattern.compile("(?:^|&)crash_notification_id=([^&]*)").matcher(query);
            String request = "{\"id\":\"" + (nextId++) + "\",\"type\":" + quote(type.find() ? type.group(1) : "") + ",\"crash_notification_id\":"
                + (crash.find() ? quote(crash.group(1)) : "null") + ",\"extras\":null}";
            String held = documents.containsKey(path) ? new String(documents.get(path), StandardCharsets.UTF_8) : "{\"requests\":[]}";
            held = held.substring(0, held.lastIndexOf(']')) + (held.contains("[]") ? "" : ",") + request + "]}";
            documents.put(path, held.getBytes(StandardCharsets.UTF_8));
            documentTypes.put(path, "application/json");
            send(ex, 201, request);
            return true;
        }
        return false;
    }

    // Family sharing (the pass-through paths of FamliySharingSDKService), held as JSON objects:
    //   - POST /api/v1/groups/ {"name",...}: stores the group under a new id, with the requester as
    //     its admin member; GET /api/v1/groups/ lists the requester's groups.
    //   - POST /api/v1/groups/{id}/invite_code: makes the group's invite code (kept on the group, so
    //     that it is listed) unless it has one; 201 {"invite_code","group_id"}.
    //   - POST /api/v1/usergroups/ {"invite_code",...}: the requester joins the group holding the
    //     code as a member (404 for an unknown code); GET /api/v1/usergroups/?group_id=N lists them.
    //   - POST /api/v1/drives/ {...}: holds a drive under its id (or a new one) with its detail link.
    //   - DELETE /api/v1/groups/{id}/ drops the group with its memberships; DELETE of a membership
    //     or drive drops it (404 NOT_FOUND when none is held); PATCH changes the fields sent.
    // A membership is the fields sent (but the code) with its id, user_id, group_id, role, app_user
    // and links (self, group); the requester is the user of the session in X-Cmt-Session-id (401
    // for a session the stand-in did not open).
    static final Map<String, String> sessionUsers = new HashMap<>();
    static final Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
    static final Map<Long, Map<String, Object>> memberships = new LinkedHashMap<>();
    static final Map<Long, Map<String, Object>> drives = new LinkedHashMap<>();
    static final Pattern COLLECTION = Pattern.compile("/api/v1/(groups|usergroups|drives)/(?:(\\d+)/(invite_code)?)?");
    static final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    static boolean feature(HttpExchange ex, String method, String path, String query, byte[] body) throws IOException {
        Map<String, String> selection = parseQuery(query);
        Matcher m = COLLECTION.matcher(path);
        if (!m.matches()) {
            if (method.equals("GET") && query != null && documents.containsKey(path)) {
                Object held = parseJson(new String(documents.get(path), StandardCharsets.UTF_8));
                if (held instanceof Map && ((Map<String, Object>) held).get("results") instanceof List) {
                    Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) held);
                    answer.put("results", select((List<Map<String, Object>>) answer.get("results"), selection));
                    send(ex, 200, toJson(answer));
                    return true;
                }
            }
            return false;
        }
        String name = m.group(1);
        Map<Long, Map<String, Object>> held = name.equals("groups") ? groups : name.equals("usergroups") ? memberships : drives;
        Long id = m.group(2) != null ? Long.valueOf(m.group(2)) : null;
        Map<String, Object> sent = body.length > 0 ? (Map<String, Object>) parseJson(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        String user = sessionUsers.get(ex.getRequestHeaders().getFirst("X-Cmt-Session-id"));
        if (!name.equals("drives") && user == null) {
            send(ex, 401, error("unauthorized", "no session"));
            return true;
        }
        if (id == null && method.equals("GET")) {
            List<Map<String, Object>> items = new ArrayList<>(held.values());
            if (name.equals("groups")) items.removeIf(g -> membership(user, g.get("id")) == null);
            send(ex, 200, "{\"results\":" + toJson(select(items, selection)) + "}");
        } else if (id == null && method.equals("POST")) {
            if (name.equals("usergroups")) {
                Object code = sent.remove("invite_code");
                Map<String, Object> group = null;
                for (Map<String, Object> g : groups.values()) if (code != null && code.equals(g.get("invite_code"))) group = g;
                if (group == null) {
                    send(ex, 404, "NOT_FOUND");
                    return true;
                }
                Map<String, Object> joined = membership(user, group.get("id"));
                send(ex, joined != null ? 200 : 201, toJson(joined != null ? joined : addMembership(sent, user, (Long) group.get("id"), "member")));
                return true;
            }
            long newId = name.equals("drives") && sent.get("id") != null ? ((Number) sent.get("id")).longValue() : nextId++;
            sent.put("id", newId);
            held.put(newId, sent);
            if (name.equals("groups")) addMembership(new LinkedHashMap<>(), user, newId, "admin");
            else sent.put("links", new LinkedHashMap<>(Map.of("detail", "/api/v1/drives/" + newId + "/")));
            send(ex, 201, toJson(sent));
        } else if (id != null && !held.containsKey(id)) {
            send(ex, 404, "NOT_FOUND");
        } else if (m.group(3) != null && method.equals("POST")) {
            Map<String, Object> group = groups.get(id);
            if (group.get("invite_code") == null) {
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                group.put("invite_code", code.toString());
            }
            send(ex, 201, "{\"invite_code\":" + quote((String) group.get("invite_code")) + ",\"group_id\":" + id + "}");
        } else if (method.equals("GET")) {
            send(ex, 200, toJson(held.get(id)));
        } else if (method.equals("PATCH")) {
            held.get(id).putAll(sent);
            send(ex, 200, toJson(held.get(id)));
        } else if (method.equals("DELETE")) {
            held.remove(id);
            if (name.equals("groups")) memberships.values().removeIf(u -> id.equals(u.get("group_id")));
            send(ex, 204, null, null);
        } else {
            send(ex, 405, error("invalid_request", "method " + method));
        }
        return true;
    }

    static Map<String, Object> membership(String user, Object groupId) {
        for (Map<String, Object> u : memberships.values()) {
            if (groupId.equals(u.get("group_id")) && user.equals(String.valueOf(u.get("user_id")))) return u;
        }
        return null;
    }

    static Map<String, Object> addMembership(Map<String, Object> fields, String user, long groupId, String role) {
        long id = nextId++;
        fields.put("id", id);
        fields.put("user_id", Long.valueOf(user));
        fields.put("group_id", groupId);
        fields.put("role", role);
        fields.put("app_user", "/api/v1/appusers/" + user + "/");
        Map<String, Object> links = new LinkedHashMap<>();
        links.put("self", "/api/v1/usergroups/" + id + "/");
        links.put("group", "/api/v1/groups/" + groupId + "/");
        fields.put("links", links);
        memberships.put(id, fields);
        return fields;
    }

    /** The items whose fields equal each query parameter that names one of their fields. */
    static List<Map<String, Object>> select(List<Map<String, Object>> items, Map<String, String> query) {
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> item : items) {
            boolean matches = true;
            for (Map.Entry<String, String> q : query.entrySet()) {
                if (item.containsKey(q.getKey()) && !q.getValue().equals(String.valueOf(item.get(q.getKey())))) matches = false;
            }
            if (matches) selected.add(item);
        }
        return selected;
    }

    @SuppressWarnings("unchecked")
    static byte[] merge(byte[] held, byte[] sent) {
        try {
            Map<String, Object> document = (Map<String, Object>) parseJson(new String(held, StandardCharsets.UTF_8));
            document.putAll((Map<String, Object>) parseJson(new String(sent, StandardCharsets.UTF_8)));
            return toJson(document).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException notJsonObjects) {
            return sent;
        }
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query != null) {
            for (String p : query.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(java.net.URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), java.net.URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    // JSON of the family paths: objects (LinkedHashMap), arrays, strings, numbers (Long or Double),
    // true, false, null.
    static Object parseJson(String text) {
        int[] at = {0};
        Object value = parseValue(text, at);
        skipSpace(text, at);
        if (at[0] != text.length()) throw new IllegalArgumentException("not JSON: " + text);
        return value;
    }

    static void skipSpace(String t, int[] at) {
        while (at[0] < t.length() && Character.isWhitespace(t.charAt(at[0]))) at[0]++;
    }

    static Object parseValue(String t, int[] at) {
        skipSpace(t, at);
        char c = t.charAt(at[0]);
        if (c == '{' || c == '[') {
            boolean object = c == '{';
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            at[0]++;
            skipSpace(t, at);
            while (t.charAt(at[0]) != (object ? '}' : ']')) {
                if (object) {
                    String key = (String) parseValue(t, at);
                    skipSpace(t, at);
                    at[0]++; // ':'
                    map.put(key, parseValue(t, at));
                } else {
                    list.add(parseValue(t, at));
                }
                skipSpace(t, at);
                if (t.charAt(at[0]) == ',') at[0]++;
                skipSpace(t, at);
            }
            at[0]++;
            return object ? map : list;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            for (at[0]++; t.charAt(at[0]) != '"'; at[0]++) {
                char ch = t.charAt(at[0]);
                if (ch == '\\') {
                    char e = t.charAt(++at[0]);
                    if (e == 'u') {
                        sb.append((char) Integer.parseInt(t.substring(at[0] + 1, at[0] + 5), 16));
                        at[0] += 4;
                    } else {
                        sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    sb.append(ch);
                }
            }
            at[0]++;
            return sb.toString();
        }
        int start = at[0];
        while (at[0] < t.length() && "{}[],: \t\r\n".indexOf(t.charAt(at[0])) < 0) at[0]++;
        String word = t.substring(start, at[0]);
        switch (word) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            default: return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
        }
    }

    @SuppressWarnings("unchecked")
    static String toJson(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(quote(e.getKey())).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<Object>) value) {
                if (sb.length() > 1) sb.append(',');
                sb.append(toJson(item));
            }
            return sb.append(']').toString();
        }
        return value instanceof String ? quote((String) value) : String.valueOf(value);
    }

    static void control(HttpExchange ex, String path, String query) throws IOException {
        Map<String, String> q = parseQuery(query);
        switch (path) {
            case "/_stub/requests":
                send(ex, 200, "[" + String.join(",", requests) + "]");
                break;
            case "/_stub/sent":
                send(ex, 200, "[" + String.join(",", sent) + "]");
                break;
            case "/_stub/fail":
                java.util.Deque<Integer> codes = failures.computeIfAbsent(q.get("path"), k -> new java.util.ArrayDeque<>());
                for (int i = 0; i < Integer.parseInt(q.getOrDefault("count", "1")); i++) {
                    for (String code : q.getOrDefault("code", "503").split(",")) codes.add(Integer.parseInt(code.trim()));
                }
                send(ex, 200, "{}");
                break;
            case "/_stub/reset":
                vehicles.clear();
                pins.clear();
                users.clear();
                sent.clear();
                groups.clear();
                memberships.clear();
                drives.clear();
                sessionUsers.clear();
                documents.clear();
                documentTypes.clear();
                posted.clear();
                requests.clear();
                failures.clear();
                send(ex, 200, "{}");
                break;
            default:
                send(ex, 404, error("not_found", path));
        }
    }

    static void record(HttpExchange ex, String method, String path, String query, byte[] body) {
        StringBuilder headers = new StringBuilder("{");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (headers.length() > 1) headers.append(',');
            headers.append(quote(h.getKey())).append(':').append(quote(String.join(",", h.getValue())));
        }
        headers.append('}');
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
        boolean text = encoding == null && (type == null || !(type.contains("octet-stream") || type.contains("msgpack")));
        requests.add("{\"method\":" + quote(method) + ",\"path\":" + quote(path) + ",\"query\":" + quote(query)
                + ",\"headers\":" + headers + ",\"size\":" + body.length
                + ",\"body\":" + quote(text ? new String(body, StandardCharsets.UTF_8) : null)
                + (text ? "" : ",\"base64\":" + quote(java.util.Base64.getEncoder().encodeToString(body))) + "}");
        System.out.println(method + " " + path + (query != null ? "?" + query : "") + " (" + body.length + " bytes)");
    }

    static String error(String code, String message) {
        return "{\"error_code\":" + quote(code) + ",\"message\":" + quote(message) + "}";
    }

    static String quote(String s) {
        if (s == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("X-Cmt-Timestamp", String.valueOf(System.currentTimeMillis()));
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || code == 204) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
