/*
 * Subclass that only renames a_2. A call such as Intrinsics.c(x, y) resolves to the static method
 * inherited from a_2.
 */
package P1;

/** The runtime checks of {@link a_2} under their other name. */
public final class Intrinsics extends a_2 {

    /**
     * The private constructor prevents instances.
     */
    private Intrinsics() {
    }
}
