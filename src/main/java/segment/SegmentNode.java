/*
 * Stores a long id fixed at construction; subclasses supply it.
 */
package segment;

/** A segment of a channel's cells; a waiter sits in one cell of it. */
public abstract class SegmentNode {

    public final long id;

    protected SegmentNode(long id) {
        this.id = id;
    }
}
