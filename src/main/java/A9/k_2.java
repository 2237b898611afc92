package A9;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Kotlin runtime helpers under the names the project code calls. */
public final class k_2 {

    private k_2() {
    }

    /** setOf(elements), keeping their order. */
    public static Set J1(Object[] elements) {
        // Duplicates collapse to their first occurrence, so J1(["b", "a", "b"]) iterates b, then
        // a. The returned view rejects changes.
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(elements)));
    }

    /** Throws the failure that a resumed coroutine result carries. */
    public static void R1(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Closes after a use block, keeping the block's own exception first. */
    public static void c0(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With no block exception, a close failure is the one to report, so it propagates. An
        // IOException goes through sneaky; other Throwables propagate directly.
        if (cause == null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw k_2.<RuntimeException>sneaky(e);
            }
            return;
        }
        // When the block already failed, its exception stays the primary one. Any close failure is
        // attached to it as suppressed, and this method returns normally, leaving the caller to
        // rethrow cause.
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /** Rethrows a checked exception without declaring it, as Kotlin code does. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> T sneaky(Throwable t) throws T {
        // Generics erase T, so the cast is unchecked and the original Throwable is thrown as it
        // is. Callers write throw sneaky(e) so that the compiler sees the branch end.
        throw (T) t;
    }

    /** Char.isWhitespace. */
    public static boolean h1(char c) {
        // isSpaceChar adds Unicode space separators that isWhitespace leaves out, such as the
        // no-break space U+00A0.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
