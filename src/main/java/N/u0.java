/*
 * Holds one f1.e_2 value, set at construction and never replaced.
 */
package N;

/** What a view keeps under its insets-animation tag: the state that follows the animation. */
public final class u0 {

    public final f1.e_2 a;

    public u0(f1.e_2 state) {
        this.a = state;
    }
}
