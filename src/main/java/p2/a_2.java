/*
 * Wraps an ActionBar for the settings screen and gathers static helpers for coroutines, intents,
 * collections and streams. The instance methods pass straight through to the wrapped ActionBar.
 * The static helpers hold no state and do not depend on each other.
 */
package p2;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import me.zhanghai.android.files.app.FilesApplication;

/**
 * An activity's action bar, and the static helpers that the project code calls under this name.
 */
public class a_2 {

    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void I1(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle(resId). */
    public void L1(int resId) {
        actionBar.setTitle(resId);
    }

    /** The continuation that resumes through its dispatcher. */
    public static Continuation K0(Continuation continuation) {
        // intercepted wraps the continuation with the dispatcher from its context, so resuming it
        // runs on whatever thread that dispatcher chooses.
        return IntrinsicsKt.intercepted(continuation);
    }

    /** An explicit intent for a class of this app. */
    public static Intent Q(KClass kClass) {
        // The application instance serves as the context, so the intent can be built without an
        // activity at hand.
        return new Intent(FilesApplication.instance, JvmClassMappingKt.getJavaClass(kClass));
    }

    /** launch: a null context or start takes the default. */
    public static Job a1(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            kotlin.jvm.functions.Function2 block, int mask) {
        // Each null argument is replaced by its default: the empty coroutine context and
        // CoroutineStart.DEFAULT.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /** The capacity of a hash map that holds the given number of entries without growing. */
    public static int d1(int expectedSize) {
        // Negative sizes come back unchanged, and sizes 0 to 2 get one extra slot, so 2 gives 3.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Divides by the 0.75 load factor and adds one, so 12 gives 12 / 0.75 + 1 = 17; from
            // 2^30 upward the result is Integer.MAX_VALUE.
            return (int) ((float) expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    /** listOf(element). */
    public static List e0(Object element) {
        // The returned list is immutable; add or set throws UnsupportedOperationException.
        return Collections.singletonList(element);
    }

    /** A probe for debuggers when a coroutine suspends; it does nothing here. */
    public static void q1(Continuation continuation) {
    }

    /** readBytes: the rest of the stream. */
    public static byte[] u1(InputStream inputStream) {
        // The buffer starts at 8192 bytes, or larger when available() reports more, to cut down on
        // regrowth; the stream is read until read returns -1 and is not closed here.
        ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, available(inputStream)));
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = inputStream.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A read failure ends the call, and nothing read so far is returned.
            throw A9.k_2.<RuntimeException>sneaky(e);
        }
        return output.toByteArray();
    }

    private static int available(InputStream inputStream) {
        try {
            return inputStream.available();
        } catch (IOException e) {
            // A failing available() only sets the starting size to the 8192 minimum; the read loop
            // still runs.
            return 0;
        }
    }
}
