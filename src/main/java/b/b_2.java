/*
 * Immutable: both values are fixed at construction, and no range is checked here.
 */
package b;

/** A step of a back gesture: how far it has gone (0 to 1) and the edge it started from. */
public final class b_2 {
    public final float progress;
    public final int swipeEdge;

    public b_2(float progress, int swipeEdge) {
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }
}
