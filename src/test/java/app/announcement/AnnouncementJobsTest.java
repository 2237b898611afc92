/*
 * Each test starts BackendServer on a free port over a JSON data file, points
 * AiSettings.BACKEND_URL at it, then drives an activity or a suspend check and polls the main
 * looper until results arrive. dataWith builds variants by swapping one top-level section of the
 * shipped file, so each test changes only what it checks. Dialogs, toasts and started intents are
 * read through Robolectric shadows.
 */
package app.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.AiSettings;
import me.zhanghai.android.files.R;
import me.zhanghai.android.files.about.AboutActivity;
import me.zhanghai.android.files.announcement.AnnouncementActivity;
import newsstub.BackendServer;

/** Jobs N1-N5 against the backend stand-in in stubs/newsstub, with its own data file. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobsTest {

    static final Path DATA = Paths.get("stubs/newsstub/backend.json");

    /**
     * Each startBackend call replaces it; tests that restart stop the old server themselves, and
     * stopServer stops the current one.
     */
    HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the stand-in on the given data file and points the backend setting at it. */
    void startBackend(Path data) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL.
        server = BackendServer.start(0, data);
        AiSettings.BACKEND_URL.putValue("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** A data file that is the shipped one with one section replaced (null drops it). */
    Path dataWith(String section, String json) throws Exception {
        // Removing the section first means a null json leaves it absent and any other json
        // replaces it.
        org.json.JSONObject data = new org.json.JSONObject(Files.readString(DATA));
        data.remove(section);
        if (json != null) {
            data.put(section, new org.json.JSONObject(json));
        }
        Path file = Files.createTempFile("backend", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds of
        // sleep in all; idling delivers results that background work posted to the main thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static AnnouncementActivity openAnnouncements() throws InterruptedException {
        // setup drives the activity through create, start and resume; a GONE progress bar marks
        // that loading ended, whether it succeeded or failed.
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        waitUntil(() -> activity.binding.progress.getVisibility() == View.GONE);
        return activity;
    }

    static AlertDialog waitForDialog(Dialog before) throws InterruptedException {
        // The check is by identity against the dialog seen before the action, since the latest
        // dialog may be an earlier one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        // android.R.id.message is the TextView that AlertDialog shows its message in.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    interface SuspendCall {
        /**
         * The shape of a suspend function called from Java: it takes the continuation and returns
         * a result or the suspended marker.
         */
        Object call(Continuation<? super Unit> continuation);
    }

    /** Runs a suspend call to its end on this (the main) thread. */
    @SuppressWarnings("unchecked")
    static void runSuspend(SuspendCall call) throws InterruptedException {
        // A suspend block with a receiver is a Function2 of receiver and continuation, so the
        // lambda hands its second argument on; runBlocking returns once the call completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2<Object, Object, Object>) (scope, c) -> call.call((Continuation<? super Unit>) c));
    }

    @Test
    public void n1_announcementListShowsRowsWithMarkers() throws Exception {
        startBackend(DATA);
        AnnouncementActivity activity = openAnnouncements();
        RecyclerView list = activity.binding.list;
        // An exact 1080 by 1920 layout binds the first rows, so their view holders can be looked
        // up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        UpdateViewModel first = (UpdateViewModel) list.findViewHolderForAdapterPosition(0);
        // Marker symbols, separated by spaces, precede the title in the primary view; the tertiary
        // view holds the date.
        assertEquals("\ud83d\udccc \u26a0\ufe0f 服务器维护通知", ((TextView) first.state.primaryView).getText().toString());
        assertEquals("2024-05-20", ((TextView) first.state.tertiaryView).getText().toString());
        UpdateViewModel second = (UpdateViewModel) list.findViewHolderForAdapterPosition(1);
        assertEquals("\u2757 新增 AI 助手", ((TextView) second.state.primaryView).getText().toString());
        assertEquals(View.GONE, activity.binding.emptyText.getVisibility());
        assertEquals(View.GONE, activity.binding.errorText.getVisibility());
    }

    @Test
    public void announcementListEmptyAndErrorStates() throws Exception {
        // A section with no items shows the empty text, not the error.
        startBackend(dataWith("announcement", "{\"version\":4,\"updated_at\":\"x\",\"items\":[]}"));
        AnnouncementActivity empty = openAnnouncements();
        assertEquals(View.VISIBLE, empty.binding.emptyText.getVisibility());
        assertEquals(View.GONE, empty.binding.errorText.getVisibility());
        server.stop(0);

        // A missing section is a load failure: the error text is a heading line followed by the
        // reason, and the list stays empty.
        startBackend(dataWith("announcement", null));
        AnnouncementActivity failed = openAnnouncements();
        assertEquals(View.VISIBLE, failed.binding.errorText.getVisibility());
        assertEquals("公告加载失败\n没有announcement数据", failed.binding.errorText.getText().toString());
        assertEquals(View.GONE, failed.binding.emptyText.getVisibility());
        assertEquals(0, failed.binding.list.getAdapter().getItemCount());
    }

    @Test
    public void n2_checkUpdateShowsDialogWhoseButtonOpensTheUrl() throws Exception {
        startBackend(DATA);
        AnnouncementActivity activity = openAnnouncements();
        Dialog before = ShadowDialog.getLatestDialog();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_check_update));
        AlertDialog dialog = waitForDialog(before);
        // The message is the new version name, a blank line, then the release notes.
        assertEquals("新版本：1.1.0\n\n修复若干问题，公告列表支持置顶。", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URL comes from the data file as written, so its port is fixed rather than the port
        // the server was given.
        assertEquals("http://127.0.0.1:8766/download/files-1.1.0.apk", intent.getDataString());
    }

    @Test
    public void checkUpdateToastsNoUpdateAndFailure() throws Exception {
        // With version_code 42 as the latest entry, the check reports the app as current.
        startBackend(dataWith("update", "{\"latest\":{\"version_code\":42,\"version_name\":\"1.0\"}}"));
        AnnouncementActivity activity = openAnnouncements();
        shadowOf(activity).clickMenuItem(R.id.action_check_update);
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        server.stop(0);

        startBackend(dataWith("update", null));
        shadowOf(activity).clickMenuItem(R.id.action_check_update);
        // Without an update section the toast carries the reason, and no dialog appears anywhere
        // in this test.
        waitUntil(() -> "检查更新失败：没有update数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void n3_changelogShowsOncePerNewerVersion() throws Exception {
        startBackend(DATA);
        AppCompatActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The first check shows the changelog and stores 3 as the last seen version.
        runSuspend(c -> ChangelogContinuationKt.checkChangelog(activity, c));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(message(dialog).startsWith("服务器维护通知\n本周六"));
        assertEquals(Integer.valueOf(3), AiSettings.LAST_CHANGELOG_VERSION.getValue());
        runSuspend(c -> ChangelogContinuationKt.checkChangelog(activity, c));
        // A second check at the same version opens no new dialog, so the latest dialog is the same
        // instance.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void changelogVersionRule() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        startBackend(DATA);
        // A stored 5 is above the shipped data's version, which n3 stores as 3, so nothing shows
        // and 5 stays.
        AiSettings.LAST_CHANGELOG_VERSION.putValue(5);
        runSuspend(c -> ChangelogContinuationKt.checkChangelog(activity, c));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Integer.valueOf(5), AiSettings.LAST_CHANGELOG_VERSION.getValue());
        server.stop(0);

        // A newer version with no items shows nothing and stores nothing.
        startBackend(dataWith("announcement", "{\"version\":9,\"updated_at\":\"x\",\"items\":[]}"));
        runSuspend(c -> ChangelogContinuationKt.checkChangelog(activity, c));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Integer.valueOf(5), AiSettings.LAST_CHANGELOG_VERSION.getValue());
    }

    /**
     * Fixed bytes act as the certificate, so its digest is the same on every run.
     */
    static final byte[] CERTIFICATE = {0x30, 0x03, 0x02, 0x01, 0x07};

    /** Gives the installed app a signing certificate and returns its SHA-256 in hex. */
    static String signApp(Context context) throws Exception {
        // getInternalMutablePackageInfo edits Robolectric's own record, so the package manager
        // then reports this signature.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[] {new Signature(CERTIFICATE)};
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(CERTIFICATE)) {
            // Two lowercase hex digits per byte: the 32-byte digest becomes 64 characters, and a
            // byte 0x0a becomes 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void n4_signatureMismatchShowsNonCancelableDownloadDialog() throws Exception {
        startBackend(DATA);
        AppCompatActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String current = signApp(activity);
        // The check treats this hash as a mismatch with the data and shows its dialog.
        runSuspend(c -> VersionCheckContinuationKt.checkVersion(activity, c));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog is not cancelable, so back does not dismiss it and the buttons decide.
        assertFalse(shadowOf(dialog).isCancelable());
        // The message includes the current hash as returned by F4.g_2.z0.
        assertTrue(message(dialog).contains(F4.g_2.z0(current)));
        assertEquals("下载官方版本", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void n5_aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The About content is a single TextView whose text starts with the app name line, then a
        // version line.
        View content = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        String text = ((TextView) content).getText().toString();
        assertTrue(text, text.startsWith("小雫文件\n版本 "));
    }
}
