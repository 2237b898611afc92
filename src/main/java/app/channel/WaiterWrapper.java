/*
 * Boxes a single cancellable waiter and shows it inside WaiterEB(...) when printed.
 */
package app.channel;

import core.CancellableWaiter;

public final class WaiterWrapper {
    public final CancellableWaiter waiter;

    public WaiterWrapper(CancellableWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
