package app.fragment;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.util.Xml;
import android.view.*;
import android.widget.FrameLayout;
import androidx.fragment.app.*;
import androidx.lifecycle.*;
import app.fragment.transition.*;
import com.sun.net.httpserver.HttpServer;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.*;
import okhttp3.*;
import kotlin.jvm.internal.Ref;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

    public static class ViewFragment extends Fragment {
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            return new View(requireContext());
        }
    }

    /** Starts with the transition as its controller (none for null), and goes back to start at once. */
    static class ImmediateTransitions implements TransitionImpl {
        public Object startTransition(ViewGroup container, Object transition) {
            return transition;
        }

        public void animateToStart(Object controller, Runnable whenDone) {
            whenDone.run();
        }
    }

    @Test
    public void startsTransitionAndAnimatesBackToStart() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        ViewFragment leaving = new ViewFragment(), entering = new ViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, leaving)
                .add(android.R.id.content, entering).commitNow();
        ImmediateTransitions transitions = new ImmediateTransitions();
        TransitionEffect effect = new TransitionEffect(transitions,
                new Operation(state.OperationStates.REMOVED, leaving), new Operation(state.OperationStates.GONE, entering));
        Ref.ObjectRef animateToStart = new Ref.ObjectRef();
        new TransitionStarter(effect, container, "fade", animateToStart).a();
        assertEquals("fade", effect.controller);
        ((TransitionAction) animateToStart.element).a();
        assertNull(leaving.getView().getParent());
        assertEquals(View.GONE, entering.getView().getVisibility());

        assertThrows(IllegalStateException.class, () -> new TransitionStarter(effect, container, null, animateToStart).a());

        EffectsController controller = new EffectsController(container);
        FragmentOperation operation = new FragmentOperation(state.OperationStates.INVISIBLE, entering);
        new OperationRunnable(controller, operation, 0).run();
        assertEquals(View.GONE, entering.getView().getVisibility());
        controller.pendingOperations.add(operation);
        controller.runningOperations.add(operation);
        new OperationRunnable(controller, operation, 0).run();
        assertEquals(View.INVISIBLE, entering.getView().getVisibility());
        new OperationRunnable(controller, operation, 1).run();
        assertTrue(controller.pendingOperations.isEmpty() && controller.runningOperations.isEmpty());

        assertTrue(new SeekableEffect() {
            public void onCommit(ViewGroup c) {}
            public void onCancel(ViewGroup c) {}
        }.isSeekable());
    }

    @Test
    public void runsHttpRequestOnLoopback() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dav/", exchange -> {
            exchange.sendResponseHeaders(207, 0);
            exchange.getResponseBody().write(exchange.getRequestURI().getPath().getBytes());
            exchange.close();
        });
        server.start();
        try {
            HttpUrl url = HttpUrl.get("http://127.0.0.1:" + server.getAddress().getPort() + "/dav/file.txt");
            C0.j_2 resource = new C0.j_2(new OkHttpClient(), url);
            try (Response response = (Response) new TransitionAction(new Request.Builder(), 1, resource).a()) {
                assertEquals(207, response.code());
                assertEquals("/dav/file.txt", response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }

    private static XmlPullParser parserAt(String xml, String name) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals(name)) {
        }
        return parser;
    }

    @Test
    public void parsesWebDavXml() throws Exception {
        D0.B_2 addressData = new D0.B_2();
        new TransitionAction(parserAt("<t content-type='text/vcard' version='4.0'/>", "t"), 2, addressData).a();
        new TransitionAction(parserAt("<t content-type='no type'/>", "t"), 2, addressData).a();
        assertEquals("[text/vcard; version=4.0]", addressData.a.toString());
        E0.j_2 calendarData = new E0.j_2();
        new TransitionAction(parserAt("<t content-type='text/calendar'/>", "t"), 3, calendarData).a();
        assertEquals("[text/calendar]", calendarData.a.toString());

        Ref.ObjectRef text = new Ref.ObjectRef();
        new TransitionAction(text, 4, parserAt("<d:displayname xmlns:d='DAV:'>Docs</d:displayname>", "displayname")).a();
        assertEquals("Docs", text.element);

        F0.h_2 privileges = new F0.h_2();
        XmlPullParser parser = parserAt("<d:privilege xmlns:d='DAV:'><d:read/><d:write-content/>"
                + "<d:x><d:bind/></d:x><read/></d:privilege>", "privilege");
        new TransitionAction(parser, 5, privileges).a();
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertTrue(privileges.a && privileges.c);
        assertFalse(privileges.b || privileges.d || privileges.e);
    }

    @Test
    public void decodesGifWithMinimumFrameDelay() throws Exception {
        // A 1 x 1 GIF whose graphic control extension (at 19) gives a frame delay of 0.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
                0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};
        byte[] rewritten = okio.Okio.buffer(new H0.q_2(new Buffer().write(gif))).readByteArray();
        assertEquals(10, rewritten[23]);

        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        H0.A_2 source = androidx.lifecycle.d0_2.l(new Buffer().write(gif), context);
        H0.z_2 decoder = new H0.z_2(source, new H0.z_2.Options(context), true);
        Drawable drawable = (Drawable) new TransitionAction(decoder, 6, new Ref.BooleanRef()).a();
        assertEquals(1, drawable.getIntrinsicWidth());
    }

    @Test
    public void choosesViewModelExtrasAndFactory() {
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        j0.c_2 extras = new j0.c_2();
        class Owner implements ViewModelStoreOwner, androidx.lifecycle.k_2 {
            public ViewModelStore getViewModelStore() { return new ViewModelStore(); }
            public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return factory; }
            public j0.c_2 a() { return extras; }
        }
        ViewModelStoreOwner plain = ViewModelStore::new;
        assertSame(extras, new TransitionAction((e4.a_2) () -> extras, 7, kotlin.LazyKt.lazyOf(plain)).a());
        assertSame(extras, new TransitionAction((e4.a_2) () -> null, 7, kotlin.LazyKt.lazyOf(new Owner())).a());
        assertSame(j0.a_2.b, new TransitionAction(null, 7, kotlin.LazyKt.lazyOf(plain)).a());

        assertSame(factory, new TransitionAction(null, 8, kotlin.LazyKt.lazyOf(new Owner())).a());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewFragment fragment = new ViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        assertSame(fragment.getDefaultViewModelProviderFactory(),
                new TransitionAction(fragment, 8, kotlin.LazyKt.lazyOf(plain)).a());
    }
}
