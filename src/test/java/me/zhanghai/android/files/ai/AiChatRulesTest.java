/*
 * Tests the request layer and the rules under the chat. A plain loopback HttpServer records the
 * path, the Authorization header and the body of the last request, and it answers with the status
 * and body stored in fields just before the call. request() runs one AiToolChatCoroutine round
 * synchronously with runBlocking on an activity that has been created but not set up, and it
 * returns either the parsed result or the AiException message. The tests on tool limits and
 * confirmation use ChatCompletionsServer instead and go through the screen with the shared
 * helpers.
 */
package me.zhanghai.android.files.ai;

import static me.zhanghai.android.files.ai.AiChatActivityTest.last;
import static me.zhanghai.android.files.ai.AiChatActivityTest.open;
import static me.zhanghai.android.files.ai.AiChatActivityTest.send;
import static me.zhanghai.android.files.ai.AiChatActivityTest.shownDialog;
import static me.zhanghai.android.files.ai.AiChatActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ai.chat.AiChatResult;
import app.ai.chat.AiMessage;
import app.ai.chat.AiToolCall;
import app.ai.chat.AiToolChatCoroutine;
import app.ai.chat.ErrorItem;
import app.ai.chat.ToolItem;
import app.settings.AiSettings;
import chatstub.ChatCompletionsServer;
import me.zhanghai.android.files.R;

/** The rules under the chat: limits, confirmation, history trimming, the request and its errors. */
@RunWith(RobolectricTestRunner.class)
public class AiChatRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String path;
    private String authorization;
    private String requestBody;
    private int status;
    private String responseBody;

    @Before
    public void startServer() throws Exception {
        // Binds to the loopback address on a free port; a backlog of 0 leaves the queue length to
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler writes these fields on the server's thread, and the test reads them
            // after request() has returned.
            path = exchange.getRequestURI().getPath();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // responseBody and status must be set before a request arrives; request() always sets
            // them first.
            byte[] bytes = responseBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        AiSettings.API_KEY.putValue("k");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** One request as the send loop makes it: the result, or the AiException's message. */
    private Object request(int status, String body) {
        this.status = status;
        responseBody = body;
        // get() without setup() only creates the activity, and its history holds the single user
        // message that is sent.
        AiChatActivity activity = Robolectric.buildActivity(AiChatActivity.class).get();
        activity.history.add(new AiMessage("user", "hi", null, null, 12));
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AiToolChatCoroutine(activity));
        } catch (Exception e) {
            // Any other exception fails the test and shows its text; an AiException gives back its
            // message so the caller can compare it.
            assertTrue(String.valueOf(e), e instanceof AiException);
            return e.getMessage();
        }
    }

    @Test
    public void baseUrlBecomesTheCompletionsUrlAndTheSystemPromptGoesFirst() throws Exception {
        String ok = "{\"choices\":[{\"message\":{\"content\":\"ok\"},\"finish_reason\":\"stop\"}]}";
        // A blank path gets /v1/chat/completions, a trailing slash does not double, /openai gets
        // /v1 added, and a path that already ends in chat/completions is used as it is.
        String[][] cases = {
                {"", "/v1/chat/completions"},
                {"/v4/", "/v4/chat/completions"},
                {"/openai", "/openai/v1/chat/completions"},
                {"/proxy/chat/completions", "/proxy/chat/completions"}};
        for (String[] c : cases) {
            // The spaces around the URL show that it is trimmed before use.
            AiSettings.BASE_URL.putValue(" " + base() + c[0] + " ");
            assertEquals(new AiChatResult("ok", Collections.emptyList(), "stop"), request(200, ok));
            assertEquals(c[1], path);
        }
        // Header and body are from the last case only; they show the Bearer form of the key and
        // the defaults: model "deepseek-chat", temperature 0.3 and 10 tool definitions.
        assertEquals("Bearer k", authorization);
        JSONObject sent = new JSONObject(requestBody);
        assertEquals("deepseek-chat", sent.getString("model"));
        assertEquals(0.3, sent.getDouble("temperature"), 1e-9);
        assertEquals(10, sent.getJSONArray("tools").length());
        JSONArray messages = sent.getJSONArray("messages");
        // The system prompt comes before the history, so the history's "hi" is at index 1.
        assertEquals("system", messages.getJSONObject(0).getString("role"));
        assertEquals("hi", messages.getJSONObject(1).getString("content"));
    }

    @Test
    public void errorBodiesAreSummedUpAndRepliesAreParsed() {
        AiSettings.BASE_URL.putValue(base() + "/v1");
        // A JSON error body is reduced to error.message; a body that is not JSON is cut to its
        // first 200 characters, so 300 x's become 200.
        assertEquals("HTTP 500：boom", request(500, "{\"error\":{\"message\":\"boom\"}}"));
        String longText = String.join("", Collections.nCopies(300, "x"));
        assertEquals("HTTP 502：" + longText.substring(0, 200), request(502, longText));
        // On status 200, bad JSON, an empty choices array and a choice without a message each give
        // their own message, and the first two quote the body.
        assertEquals("响应不是合法 JSON：not json", request(200, "not json"));
        assertEquals("响应里没有 choices：{\"choices\":[]}", request(200, "{\"choices\":[]}"));
        assertEquals("响应里没有 message", request(200, "{\"choices\":[{}]}"));
        // A null content becomes "", a call without an id gets "call_0" from its index, and empty
        // arguments become "{}"; finish_reason is passed through.
        assertEquals(new AiChatResult("", Collections.singletonList(new AiToolCall("call_0", "read_file", "{}")),
                "tool_calls"), request(200, "{\"choices\":[{\"message\":{\"content\":null,\"tool_calls\":"
                        + "[{\"function\":{\"name\":\"read_file\",\"arguments\":\"\"}}]},\"finish_reason\":\"tool_calls\"}]}"));
    }

    @Test
    public void toolRoundLimitStopsTheLoop() throws Exception {
        HttpServer stub = ChatCompletionsServer.start(0, null);
        try {
            AiSettings.BASE_URL.putValue("http://127.0.0.1:" + stub.getAddress().getPort() + "/v1");
            // A limit of 0 still allows one round, as the error text "1 轮上限" shows; the 4 messages
            // are greeting, user text, tool item and this error.
            AiSettings.toolRoundLimit.putValue(0);
            AiChatActivity activity = open();
            send(activity, "list_directory {\"path\":\"" + tmp.getRoot() + "\"}");
            assertEquals(4, activity.messages.size());
            assertEquals(new ErrorItem("工具调用已经到了 1 轮上限，先停一下喵~"), last(activity));
        } finally {
            stub.stop(0);
        }
    }

    @Test
    public void rejectedOrCancelledWritesDoNotRunAndAutoApproveSkipsTheDialog() throws Exception {
        HttpServer stub = ChatCompletionsServer.start(0, null);
        try {
            AiSettings.BASE_URL.putValue("http://127.0.0.1:" + stub.getAddress().getPort() + "/v1");
            AiChatActivity activity = open();
            File dir = new File(tmp.getRoot(), "made");
            String command = "create_directory {\"path\":\"" + dir + "\"}";
            String rejected = activity.getString(R.string.ai_chat_tool_rejected);

            send(activity, command);
            ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitUntil(() -> !activity.busy);
            ToolItem tool = (ToolItem) activity.messages.get(activity.messages.size() - 2);
            assertTrue(tool.isError);
            assertEquals(rejected, tool.result);
            assertEquals("错误：" + rejected, activity.history.get(activity.history.size() - 2).content);

            send(activity, command);
            // Cancelling the dialog counts the same as rejecting it, and the directory is still
            // not created.
            shownDialog().cancel();
            waitUntil(() -> !activity.busy);
            assertEquals(rejected, ((ToolItem) activity.messages.get(activity.messages.size() - 2)).result);
            assertFalse(dir.exists());

            // With confirmToolCalls true no dialog shows, and the directory exists as soon as send
            // returns.
            AiSettings.confirmToolCalls.putValue(true);
            send(activity, command);
            assertNull(shownDialog());
            assertTrue(dir.isDirectory());
        } finally {
            stub.stop(0);
        }
    }

    @Test
    public void trimHistoryKeepsFortyAndDropsLeadingToolResults() {
        AiChatActivity activity = Robolectric.buildActivity(AiChatActivity.class).get();
        for (int i = 0; i < 45; i++) {
            activity.history.add(new AiMessage("user", "m" + i, null, null, 12));
        }
        // 45 messages are cut to the newest 40, m5 to m44.
        activity.trimHistory();
        assertEquals(40, activity.history.size());
        assertEquals("m5", activity.history.get(0).content);

        // After one more message there are 41; dropping m5 would leave this tool result first, so
        // it goes as well, leaving 39 that start at m7.
        activity.history.set(1, new AiMessage("tool", "r", null, "call_0", 4));
        activity.history.add(new AiMessage("user", "next", null, null, 12));
        activity.trimHistory();
        assertEquals(39, activity.history.size());
        assertEquals("m7", activity.history.get(0).content);

        // Both replies of a dropped two-call turn go with it.
        activity.history.set(1, new AiMessage("tool", "r1", null, "call_1", 4));
        activity.history.set(2, new AiMessage("tool", "r2", null, "call_2", 4));
        activity.history.add(new AiMessage("user", "a", null, null, 12));
        activity.history.add(new AiMessage("user", "b", null, null, 12));
        // 41 entries; dropping m7 leaves r1 and r2 at the front, so both go, leaving 38 that start
        // at m10.
        activity.trimHistory();
        assertEquals(38, activity.history.size());
        assertEquals("m10", activity.history.get(0).content);
    }
}
