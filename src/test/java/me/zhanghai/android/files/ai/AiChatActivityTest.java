/*
 * Drives AiChatActivity through its views against a local chat-completions server that is started
 * on a free port for each test and expects the key "test-key". Each test opens a set-up activity,
 * types or clicks, then polls with waitUntil, which idles the main looper until the activity's
 * busy flag or a showing dialog says the round is over. The static helpers open, waitUntil,
 * shownDialog, send and last are shared with AiChatRulesTest. API_KEY and BASE_URL are written in
 * @Before, and the tests that need a missing or wrong key overwrite API_KEY before opening.
 */
package me.zhanghai.android.files.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ai.chat.AiMessage;
import app.ai.chat.AssistantItem;
import app.ai.chat.ChatItem;
import app.ai.chat.ErrorItem;
import app.ai.chat.ToolItem;
import app.ai.chat.UserItem;
import app.prilavik.TalkStyle;
import app.settings.AiSettings;
import chatstub.ChatCompletionsServer;
import me.zhanghai.android.files.R;
import me.zhanghai.android.files.settings.SettingsActivity;

/** The chat jobs C1-C6, run from the screen against the chat-completions stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AiChatActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and BASE_URL is then built from the port it
        // actually got, with /v1 appended.
        server = ChatCompletionsServer.start(0, "test-key");
        AiSettings.API_KEY.putValue("test-key");
        AiSettings.BASE_URL.putValue("http://127.0.0.1:" + server.getAddress().getPort() + "/v1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static AiChatActivity open() {
        return Robolectric.buildActivity(AiChatActivity.class).setup().get();
    }

    /**
     * Idles the main looper before every check so that results posted from background work are
     * delivered, fails with "timed out" after 20 seconds, and sleeps 5 ms between checks so that
     * other threads can progress.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dialog dismissed in an earlier step
        // does not end a later wait.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Types and sends a message, then waits for the reply or a confirmation dialog. */
    static void send(AiChatActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(R.id.send_button).performClick();
        // A round waiting for confirmation stays busy until a button is clicked, so a showing
        // dialog must also end the wait.
        waitUntil(() -> !activity.busy || shownDialog() != null);
    }

    static ChatItem last(AiChatActivity activity) {
        // Assumes the list is never empty, which holds here because the greeting is always the
        // first item.
        return activity.messages.get(activity.messages.size() - 1);
    }

    @Test
    public void c1_greetingAndSendByButtonOrImeAction() throws Exception {
        // The key is emptied before opening, so a send with text stops at the no-API-key check.
        AiSettings.API_KEY.putValue("");
        AiChatActivity activity = open();
        String greeting = activity.getString(R.string.ai_chat_greeting);
        assertEquals(Collections.singletonList(new AssistantItem(greeting)), activity.messages);
        RecyclerView list = activity.findViewById(R.id.message_list);
        // The raw ints are MeasureSpecs with mode bits 0, that is UNSPECIFIED with size 1000;
        // measure and layout make the RecyclerView create its first row.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(greeting, ((TextView) list.getChildAt(0).findViewById(R.id.message_text)).getText().toString());

        activity.findViewById(R.id.send_button).performClick();
        // An empty input stops at the empty-message toast; with text but no key the no-API-key
        // toast appears, and in both cases nothing is added after the greeting.
        assertEquals(activity.getString(R.string.ai_chat_empty_message), ShadowToast.getTextOfLatestToast());
        EditText input = activity.findViewById(R.id.input);
        input.setText(" 你好 ");
        activity.findViewById(R.id.send_button).performClick();
        assertEquals(activity.getString(R.string.ai_chat_no_api_key), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.messages.size());

        AiSettings.API_KEY.putValue("test-key");
        // The IME send action takes the same path as the button: " 你好 " is trimmed to "你好", the
        // server echoes it back with "你说：" in front, the input is cleared and the button is
        // enabled again.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> !activity.busy);
        assertEquals(new UserItem("你好"), activity.messages.get(1));
        assertEquals(new AssistantItem("你说：你好"), activity.messages.get(2));
        assertEquals("", input.getText().toString());
        assertTrue(activity.findViewById(R.id.send_button).isEnabled());
    }

    @Test
    public void c2_httpErrorShowsErrorBubbleThenReplyIsShown() throws Exception {
        // With the wrong key the server answers 401, and its error message, after "HTTP 401：", is
        // placed into the ai_chat_error format.
        AiSettings.API_KEY.putValue("wrong-key");
        AiChatActivity activity = open();
        send(activity, "hello");
        assertEquals(new ErrorItem(activity.getString(R.string.ai_chat_error,
                "HTTP 401：Incorrect API key provided.")), last(activity));

        AiSettings.API_KEY.putValue("test-key");
        // The same activity recovers once the key is correct, so an error does not leave it stuck
        // in the busy state.
        send(activity, "again");
        assertEquals(new AssistantItem("你说：again"), last(activity));
    }

    @Test
    public void c3_toolRunsAndItsResultGoesBackToTheModel() throws Exception {
        File dir = tmp.newFolder("box");
        Files.write(new File(dir, "a.txt").toPath(), "hi".getBytes(StandardCharsets.UTF_8));
        new File(dir, "sub").mkdir();
        AiChatActivity activity = open();
        // The text names a tool and its JSON arguments, and the assertions below expect a
        // list_directory call on dir to come back.
        send(activity, "list_directory {\"path\":\"" + dir + "\"}");

        // Messages are 0 greeting, 1 user text, 2 this tool item, then the final reply.
        ToolItem tool = (ToolItem) activity.messages.get(2);
        assertEquals(activity.getString(R.string.ai_chat_tool_calling, "列出目录"), tool.title);
        assertFalse(tool.isError);
        // The directory holds two entries: the sub directory and a.txt, whose "hi" is 2 bytes.
        assertTrue(tool.result, tool.result.startsWith("目录 " + dir + " 共 2 项：\n"));
        assertTrue(tool.result, tool.result.contains("[目录] sub/") && tool.result.contains("[文件] a.txt  2 B"));
        // The final reply repeats the tool result, which shows that the result was sent back to
        // the model.
        assertEquals(new AssistantItem("工具结果：\n" + tool.result), last(activity));
        // History is 0 user, 1 assistant tool call, 2 tool result; the result is tied to the call
        // by its id.
        AiMessage call = activity.history.get(1);
        AiMessage result = activity.history.get(2);
        assertEquals("tool", result.role);
        assertEquals(call.toolCalls.get(0).callId, result.toolCallId);
    }

    @Test
    public void c4_writeToolAsksFirstAndRunsWhenAllowed() throws Exception {
        File file = new File(tmp.getRoot(), "note.txt");
        AiChatActivity activity = open();
        send(activity, "write_file {\"path\":\"" + file + "\",\"content\":\"喵\"}");

        // Writing asks first by default, and the file does not exist until the positive button is
        // clicked.
        AlertDialog dialog = (AlertDialog) shownDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("写入文件\n\npath：" + file));
        assertFalse(file.exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !activity.busy);
        assertEquals("喵", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertFalse(((ToolItem) activity.messages.get(2)).isError);
    }

    @Test
    public void c5_menuClearsTheConversation() throws Exception {
        AiChatActivity activity = open();
        send(activity, "hi");
        shadowOf(activity).clickMenuItem(R.id.action_clear_chat);
        // Clearing resets the list to the greeting alone and also empties the history sent to the
        // model.
        assertEquals(Collections.singletonList(new AssistantItem(activity.getString(R.string.ai_chat_greeting))),
                activity.messages);
        assertTrue(activity.history.isEmpty());
    }

    @Test
    public void c6_menuOpensSettingsWhichStoreWhatTheChatReads() {
        AiChatActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_ai_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        // The settings screen is built from the same intent the menu started, so it opens the
        // settings page the menu chose.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        ((EditTextPreference) fragment.findPreference("ai_model")).setText("test-model");
        ((EditTextPreference) fragment.findPreference("ai_tool_round_limit")).setText("3");
        ((SwitchPreferenceCompat) fragment.findPreference("ai_confirm_tool_calls")).setChecked(true);
        ((ListPreference) fragment.findPreference("talk_style")).setValue("CAT");
        // Each preference change is written straight to AiSettings: the text "3" reads back as
        // Integer 3, and "CAT" reads back as TalkStyle.CAT.
        assertEquals("test-model", AiSettings.MODEL.getValue());
        assertEquals(Integer.valueOf(3), AiSettings.toolRoundLimit.get());
        assertEquals(Boolean.TRUE, AiSettings.confirmToolCalls.get());
        assertEquals(TalkStyle.CAT, AiSettings.instance.getTalkStyle());
    }
}
