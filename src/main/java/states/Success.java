/*
 * Holds one value with value-based equals and hashCode and a data-class-style toString, so
 * Success(5) prints Success(value=5).
 */
package states;

import app.support.ValueResult;

/** A loaded value. */
public final class Success<T> extends ValueResult<T> {

    private final T value;

    public Success(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Success && P1.a_2.c(value, ((Success<?>) other).value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0 instead of throwing.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Success(value=" + value + ")";
    }
}
