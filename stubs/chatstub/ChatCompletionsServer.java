// Stands in for the model service of the AI chat screen: a small OpenAI-compatible
// chat-completions server on loopback. It checks the bearer key and answers from each request
// itself:
//  - the last message is the user's and starts with the name of one of the request's tools followed
//    by JSON arguments (e.g. list_directory {"path":"/tmp/x"}): a call of that tool;
//  - the last message is a tool result: a text that quotes it;
//  - otherwise: a text made from the user's words.
// A missing key (or, when started with a key, another key) gets HTTP 401 with an OpenAI-style
// error body.
// Start (port, then an optional key): mvn -q compile exec:java
//   -Dexec.mainClass=chatstub.ChatCompletionsServer -Dexec.classpathScope=compile -Dexec.arguments=8765
// and set the chat's base URL to http://127.0.0.1:8765/v1 (exec.args would also reach the aapt step).
package chatstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatCompletionsServer {

    private static final AtomicInteger ids = new AtomicInteger();

    private ChatCompletionsServer() {
    }

    /** Starts a server on the loopback address; port 0 picks a free port. A null key takes any. */
    public static HttpServer start(int port, String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, key));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : null);
        System.out.println("Chat-completions stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/v1");
    }

    private static void handle(HttpExchange exchange, String key) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().endsWith("/chat/completions")) {
                send(exchange, 404, error("Unknown path: " + exchange.getRequestURI().getPath(), null));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("Use POST.", null));
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String given = authorization != null && authorization.startsWith("Bearer ")
                    ? authorization.substring(7).trim() : "";
            if (given.isEmpty()) {
                send(exchange, 401, error("You didn't provide an API key.", "missing_api_key"));
                return;
            }
            if (key != null && !key.equals(given)) {
                send(exchange, 401, error("Incorrect API key provided.", "invalid_api_key"));
                return;
            }
            JSONObject request;
            try (InputStream input = exchange.getRequestBody()) {
                request = new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                send(exchange, 400, error("The body is not valid JSON.", null));
                return;
            }
            // Only messages and tools are read from the request; a request with "stream": true
            // still gets one whole JSON body, where the OpenAI service would send server-sent
            // event chunks.
            JSONArray messages = request.optJSONArray("messages");
            if (messages == null || messages.length() == 0) {
                send(exchange, 400, error("messages must not be empty.", null));
                return;
            }
            JSONObject last = messages.getJSONObject(messages.length() - 1);
            JSONObject message = new JSONObject().put("role", "assistant");
            JSONObject toolCall = toolCall(last, toolNames(request));
            // The reply is built from the last message alone, not by a model, so earlier messages
            // and the model named do not change it.
            if (toolCall != null) {
                message.put("content", JSONObject.NULL).put("tool_calls", new JSONArray().put(toolCall));
            } else if ("tool".equals(last.optString("role"))) {
                message.put("content", "工具结果：\n" + last.optString("content"));
            } else {
                message.put("content", "你说：" + last.optString("content"));
            }
            JSONObject choice = new JSONObject().put("index", 0).put("message", message)
                    .put("finish_reason", toolCall != null ? "tool_calls" : "stop");
            // This body has no usage object, which the OpenAI service includes with prompt,
            // completion and total token counts.
            send(exchange, 200, new JSONObject()
                    .put("id", "chatcmpl-" + ids.incrementAndGet())
                    .put("object", "chat.completion")
                    .put("created", System.currentTimeMillis() / 1000)
                    .put("model", request.optString("model"))
                    .put("choices", new JSONArray().put(choice)));
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e), null));
        }
    }

    private static Set<String> toolNames(JSONObject request) {
        Set<String> names = new HashSet<>();
        JSONArray tools = request.optJSONArray("tools");
        for (int i = 0; tools != null && i < tools.length(); i++) {
            JSONObject function = tools.optJSONObject(i) != null ? tools.optJSONObject(i).optJSONObject("function") : null;
            if (function != null) {
                names.add(function.optString("name"));
            }
        }
        return names;
    }

    /** The call asked for by "name {json}" in the user's last message, or null. */
    private static JSONObject toolCall(JSONObject last, Set<String> toolNames) throws JSONException {
        if (!"user".equals(last.optString("role"))) {
            return null;
        }
        String text = last.optString("content").trim();
        int space = text.indexOf(' ');
        if (space < 0 || !toolNames.contains(text.substring(0, space))) {
            return null;
        }
        JSONObject arguments;
        try {
            arguments = new JSONObject(text.substring(space + 1).trim());
        } catch (JSONException e) {
            return null;
        }
        return new JSONObject().put("id", "call_" + ids.incrementAndGet()).put("type", "function")
                .put("function", new JSONObject().put("name", text.substring(0, space))
                        .put("arguments", arguments.toString()));
    }

    private static JSONObject error(String message, String code) {
        try {
            return new JSONObject().put("error", new JSONObject().put("message", message)
                    .put("type", "invalid_request_error").put("param", JSONObject.NULL)
                    .put("code", code != null ? code : JSONObject.NULL));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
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
