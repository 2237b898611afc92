package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import app.util.misc.TaskRunnable;

/**
 * A LiveData whose posted value waits under the code's names: c is the lock, X the pending value,
 * M1 marks none pending, u(value) sets the value.
 */
public class H_2<T> extends LiveData<T> {

    public static final Object M1 = new Object();
    public final Object c = new Object();
    public volatile Object X = M1;
    private final Runnable postValueRunnable = new TaskRunnable(7, this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Only the last value posted before the main thread runs is delivered. */
    @Override
    public void postValue(T value) {
        boolean post;
        synchronized (c) {
            post = X == M1;
            X = value;
        }
        if (post) {
            mainHandler.post(postValueRunnable);
        }
    }

    @SuppressWarnings("unchecked")
    public void u(Object value) {
        setValue((T) value);
    }
}
