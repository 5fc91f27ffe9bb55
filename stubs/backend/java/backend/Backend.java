/*
 * Stand-in for the app's backend server, which can't be had here: an HTTP server on a loopback
 * port that answers the calls the app makes (query parameter "met") from stubs/backend/data.json
 * and from what it was told since it started. Tests start it in-process.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {
    private static Backend running;

    private final JsonObject data;
    /** Session token handed out at login -> that user. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Device key -> the parameters it was registered with. */
    private final Map<String, Map<String, String>> devices = new HashMap<>();

    private Backend(JsonObject data) {
        this.data = data;
    }

    /**
     * Starts the server once and points the app at it through the horion.root.url property,
     * which the app reads once.
     */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend(new JsonParser().parse(new String(Files.readAllBytes(
                    Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject());
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/app/app.php", exchange -> {
                byte[] body = running.answer(query(exchange.getRequestURI().getRawQuery())).toString()
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("horion.root.url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/app/app.php");
        }
        return running;
    }

    public synchronized Map<String, String> device(String key) {
        return devices.get(key);
    }

    public synchronized JsonObject user(String usuario) {
        return find(data.getAsJsonArray("usuarios"), "Usuario", usuario);
    }

    synchronized JsonObject answer(Map<String, String> q) {
        String met = String.valueOf(q.get("met"));
        if (met.equals("ens")) {
            JsonObject answer = code("0", "");
            answer.add("entornos", data.get("entornos"));
            return answer;
        }
        if (met.equals("lin")) {
            JsonObject ent = find(data.getAsJsonArray("entornos"), "Id", q.get("ent"));
            JsonObject user = user(q.get("usu"));
            if (ent == null || user == null || !text(user, "ent").equals(q.get("ent"))
                    || !text(user, "Clave").equals(q.get("cla"))) {
                return code("1", "");
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            JsonObject usu = user.deepCopy();
            usu.add("mnu", data.get("mnu"));
            JsonObject logged = new JsonObject();
            logged.add("ent", ent);
            logged.add("usu", usu);
            JsonObject answer = code("0", token);
            answer.add("data", logged);
            return answer;
        }
        if (met.equals("cfg")) {
            JsonObject user = sessions.get(q.get("tok"));
            if (user == null) {
                return code("2", "");
            }
            user.addProperty("Idioma", q.get("idi"));
            user.addProperty("AppAvisos", q.get("avi"));
            if (q.get("cla") != null && !q.get("cla").isEmpty()) {
                user.addProperty("Clave", q.get("cla"));
            }
            return code("0", q.get("tok"));
        }
        if (met.equals("ide")) {
            if (q.get("key") == null || q.get("key").isEmpty() || q.get("gcm") == null || q.get("gcm").isEmpty()) {
                return code("3", "");
            }
            devices.put(q.get("key"), q);
            return code("0", "");
        }
        return code("9", "");
    }

    private static JsonObject code(String code, String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    /** The query's parameters, decoded; a repeated one keeps its first value. */
    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && !q.containsKey(pair.substring(0, eq))) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }
}
