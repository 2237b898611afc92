// Stands in for the app's own backend (announcements, update check, signature check): a small
// server on loopback that takes the app's form posts (action=announcement, action=update with
// version_code, action=signature) and answers in the envelope {data, message} from the JSON data
// file, read again for every request, so changing the file changes the answers:
//  - announcement: the file's "announcement" object (version, updated_at, items);
//  - update: has_update when the file's update.latest.version_code is above the posted version_code,
//    with force and latest from the file;
//  - signature: package, certificate_url and download_url from the file. Like a licence server's
//    stand-in it always refuses: its sha256 is that of random bytes drawn at start, which no
//    installed app's certificate has, so the app's signature check shows its warning.
// A section missing from the file, or an unknown action, gets {message} without data.
// Start (port, then an optional data file): mvn -q compile exec:java
//   -Dexec.mainClass=newsstub.BackendServer -Dexec.classpathScope=compile -Dexec.arguments=8766
// (the data file defaults to stubs/newsstub/backend.json; the app's backend_url setting defaults
// to http://127.0.0.1:8766/).
package newsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {

    private BackendServer() {
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        String refusedSha256 = randomSha256();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, dataFile, refusedSha256));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8766,
                Paths.get(args.length > 1 ? args[1] : "stubs/newsstub/backend.json"));
        System.out.println("Backend stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange, Path dataFile, String refusedSha256)
            throws IOException {
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            String action = form.getOrDefault("action", "");
            JSONObject reply;
            switch (action) {
                case "announcement":
                    reply = section(data, "announcement");
                    break;
                case "update":
                    reply = update(data, form.get("version_code"));
                    break;
                case "signature":
                    reply = section(data, "signature");
                    if (reply.has("data")) {
                        reply.getJSONObject("data").put("sha256", refusedSha256);
                    }
                    break;
                default:
                    reply = message("未知操作：" + action);
            }
            send(exchange, 200, reply);
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 500, message("服务器数据有误：" + e.getMessage()));
        }
    }

    private static JSONObject section(JSONObject data, String name) throws JSONException {
        JSONObject section = data.optJSONObject(name);
        if (section == null) {
            return message("没有" + name + "数据");
        }
        return new JSONObject().put("data", new JSONObject(section.toString())).put("message", "ok");
    }

    private static JSONObject update(JSONObject data, String versionCode) throws JSONException {
        JSONObject reply = section(data, "update");
        JSONObject update = reply.optJSONObject("data");
        if (update == null) {
            return reply;
        }
        JSONObject latest = update.optJSONObject("latest");
        int current = versionCode == null ? 0 : Integer.parseInt(versionCode);
        boolean hasUpdate = latest != null && latest.optInt("version_code") > current;
        update.put("has_update", hasUpdate);
        if (!hasUpdate) {
            update.remove("latest");
            update.put("force", false);
        }
        return reply;
    }

    private static JSONObject message(String text) {
        return new JSONObject(Collections.singletonMap("message", text));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String randomSha256() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream input) throws IOException {
        try (InputStream in = input) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(bytes);
        }
    }
}
