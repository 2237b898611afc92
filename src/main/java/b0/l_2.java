/*
 * Holds one static Object, j, created when the class loads; the private constructor prevents
 * instances.
 */
package b0;

/** Emoji support state; the emoji-aware delete reads j before it starts and does not use it. */
public final class l_2 {

    public static final Object j = new Object();

    private l_2() {
    }
}
