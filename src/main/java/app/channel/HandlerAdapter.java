/*
 * Adapts a cancellable task to the waiter interface by passing each onCancellation call, with its
 * segment and index, to the wrapped task.
 */
package app.channel;

import core.CancellableTask;
import core.CancellableWaiter;
import segment.SegmentNode;

public final class HandlerAdapter implements CancellableWaiter {
    public final CancellableTask delegate;

    public HandlerAdapter(CancellableTask task) {
        this.delegate = task;
    }

    @Override
    public void onCancellation(SegmentNode segment, int index) {
        this.delegate.onCancellation(segment, index);
    }
}
