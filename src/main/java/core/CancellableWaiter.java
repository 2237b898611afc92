/*
 * The same callback shape as CancellableTask: a segment plus an index within it.
 */
package core;

import segment.SegmentNode;

/** Waits in a channel cell; told when it is cancelled there. */
public interface CancellableWaiter {

    void onCancellation(SegmentNode segment, int index);
}
