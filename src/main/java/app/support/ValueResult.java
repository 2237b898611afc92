/*
 * Subclasses decide what getValue returns in each state.
 */
package app.support;

/** The state of a loaded value: loading, loaded ({@link states.Success}) or failed. */
public abstract class ValueResult<T> {

    public abstract T getValue();
}
