/*
 * A single callback that receives a SegmentNode and an index within it.
 */
package core;

import segment.SegmentNode;

/** A cancellable continuation that is told which channel cell to leave when cancelled. */
public interface CancellableTask {

    void onCancellation(SegmentNode segment, int index);
}
