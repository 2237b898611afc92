/*
 * Holder implementation that carries a single final int value.
 */
package app.holder;

public final class IntHolder implements Holder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
