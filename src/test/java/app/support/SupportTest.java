/*
 * Exercises a set of small helpers in turn: ReflectiveMember resolving a method from a Class or a
 * class name, and MemoizedSupplier's failure handling. It also covers DelayedRemoval's restartable
 * delay, the photo picker check, ReverseGeocodeJob run as a coroutine, and Failure equality. A
 * second test covers the ArchiveExtensions name splitting, and a third covers BundleSource's three
 * lookup modes.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void helpersDoTheirWork() throws Exception {
        // The third argument lists the parameter types; the declaring class may be given as a
        // Class or as its name, as the next call shows.
        Method indexOf = (Method) new ReflectiveMember(String.class, "indexOf", new Object[] {String.class}).a();
        assertEquals(1, indexOf.invoke("abc", "b"));
        Method isEmpty = (Method) new ReflectiveMember("java.lang.String", "isEmpty", new Object[0]).a();
        assertEquals(true, isEmpty.invoke(""));

        assertEquals(Collections.emptyList(), new MemoizedSupplier(
                () -> { throw A9.k_2.<RuntimeException>sneaky(new SSLPeerUnverifiedException("peer")); }, 1).a());
        assertThrows(IOException.class, () -> new MemoizedSupplier(
                () -> { throw A9.k_2.<RuntimeException>sneaky(new IOException()); }, 1).a());

        int[] removals = {0};
        DelayedRemoval removal = new DelayedRemoval(new Handler(Looper.getMainLooper()), () -> removals[0]++);
        removal.a();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second call, 600 ms after the first, restarts the delay. Nothing runs by 1200 ms,
        // yet one removal runs by 1700 ms. So the delay is over 600 ms and at most 1100 ms from
        // the last call, and the first call's timer never fires on its own.
        removal.a();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, removals[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, removals[0]);

        assertTrue(PhotoPickerSupport.isPhotoPickerAvailable(f4.e_2.INSTANCE));

        Geocoder geocoder = new Geocoder(RuntimeEnvironment.getApplication());
        Address address = new Address(Locale.CHINA);
        address.setLocality("首尔");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        // runBlocking runs the job as the coroutine body; the shadow geocoder answers with the
        // preset address.
        List<?> addresses = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new ReverseGeocodeJob(geocoder, 37.5, 127.0, 1, null));
        assertEquals("首尔", ((Address) addresses.get(0)).getLocality());
        // Latitude 91 lies outside −90 to 90 and is rejected with IllegalArgumentException even on
        // the IO dispatcher.
        assertThrows(IllegalArgumentException.class, () -> BuildersKt.runBlocking(Dispatchers.getIO(),
                new ReverseGeocodeJob(geocoder, 91, 127.0, 1, null)));

        Exception error = new IOException();
        assertEquals(new Failure(1, error), new Failure(1, error));
        // Failure equality compares its fields, and exceptions compare by identity, so two
        // separate IOException objects make unequal failures.
        assertNotEquals(new Failure(1, error), new Failure(1, new IOException()));
    }

    @Test
    public void archiveExtensionKeepsTheExtensionBeforeACompressionSuffix() {
        // Each triple is the name, the kept extension and the base name. For example "a.tar.gz"
        // keeps "tar.gz" and base "a", the case of the suffix is kept, and ".gz" leaves an empty
        // base.
        String[][] cases = {{"a.tar.gz", "tar.gz", "a"}, {"a.TAR.GZ", "TAR.GZ", "a"}, {"b.tar.Z", "tar.Z", "b"},
                {"a.gz", "gz", "a"}, {"a.b.txt", "txt", "a.b"}, {"README", "", "README"}, {".gz", "gz", ""}};
        for (String[] c : cases) {
            assertEquals(c[1], ArchiveExtensions.stripCompressionSuffix(c[0]));
            assertEquals(c[2], ArchiveExtensions.extractExtension(c[0]));
        }
    }

    @Test
    public void argsWithNullArgumentsThrow() {
        Fragment fragment = new Fragment();
        // Mode 0 returns the fragment itself, and mode 1 returns its arguments but throws while
        // they are null. Mode 2 reads the activity's intent extras.
        assertSame(fragment, new BundleSource(0, fragment).a());
        assertThrows(IllegalStateException.class, () -> new BundleSource(1, fragment).a());
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        assertSame(arguments, new BundleSource(1, fragment).a());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new BundleSource(2, activity).a());
        assertTrue(e.getMessage().endsWith("has null intent extras"));
    }
}
