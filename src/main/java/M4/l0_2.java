/*
 * Adapts A_2 to Runnable, so a removal can be posted or scheduled. run calls target.remove on
 * whichever thread executes it.
 */
package M4;

/** The runnable that DelayedRemoval posts (kind 1): it removes its target. */
public final class l0_2 implements Runnable {

    public final A_2 target;
    public final int kind;

    public l0_2(A_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.remove();
    }
}
