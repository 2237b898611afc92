package app.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AiSettings;
import me.zhanghai.android.files.about.AboutActivity;
import me.zhanghai.android.files.announcement.AnnouncementException;

/** The parsers' error branches and the signature match, against a server that answers a set body. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementRulesTest {

    HttpServer server;
    volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(bytes);
            }
        });
        server.start();
        AiSettings.BACKEND_URL.putValue("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void parsersFailWithoutDataOrOnBadJson() {
        body = "{\"message\":\"服务维护中\"}";
        Exception noData = assertThrows(Exception.class, TaskDispatcher.INSTANCE::fetchUpdate);
        assertTrue(noData instanceof AnnouncementException);
        assertEquals("服务维护中", noData.getMessage());
        body = "{}";
        assertEquals("返回数据为空", assertThrows(Exception.class, TaskDispatcher.INSTANCE::fetchSignature).getMessage());
        assertEquals("返回数据为空", assertThrows(Exception.class, TaskDispatcher.INSTANCE::fetchAnnouncement).getMessage());
        body = "<html>bad gateway</html>";
        assertTrue(assertThrows(Exception.class, TaskDispatcher.INSTANCE::fetchAnnouncement) instanceof org.json.JSONException);
    }

    @Test
    public void matchingSignatureInAnyWritingShowsNoDialog() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String current = AnnouncementJobsTest.signApp(activity);
        body = "{\"data\":{\"sha256\":\"" + F4.g_2.z0(current) + "\"}}";
        AnnouncementJobsTest.runSuspend(c -> VersionCheckContinuationKt.checkVersion(activity, c));
        assertNull(ShadowDialog.getLatestDialog());
        body = "{\"data\":{\"sha256\":\"\"}}";
        AnnouncementJobsTest.runSuspend(c -> VersionCheckContinuationKt.checkVersion(activity, c));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
