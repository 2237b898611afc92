/*
 * dispatch forwards its argument to callback, which must be set before the first call.
 */
package update;

import androidx.core.util.Consumer;

/** Hands the latest value to its callback. */
public class UpdateDispatcher {

    public Consumer<Object> callback;
    public Object value;

    public void dispatch(Object value) {
        callback.accept(value);
    }
}
