/*
 * Collapses posts from any thread into one main-thread delivery: postValue stores the value under
 * dataLock and posts postValueRunnable to the main handler only when nothing was already pending.
 */
package app.util.misc;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

/**
 * A LiveData whose posted value waits in pendingData, under dataLock; NOT_SET marks none pending,
 * and setPendingValue(value) sets the value.
 */
public class PendingValueLiveData<T> extends LiveData<T> {

    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    /**
     * volatile, so a read made outside dataLock still sees the latest stored value.
     */
    public volatile Object pendingData = NOT_SET;
    private final Runnable postValueRunnable = new TaskRunnable(7, this);
    /**
     * Bound to the main looper, so the posted runnable always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Only the last value posted before the main thread runs is delivered. */
    @Override
    public void postValue(T value) {
        boolean post;
        synchronized (dataLock) {
            // Only the first post since the last delivery schedules the runnable; later ones just
            // overwrite the value, so posting 1, 2 and 3 in quick succession queues the runnable
            // once.
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (post) {
            mainHandler.post(postValueRunnable);
        }
    }

    @SuppressWarnings("unchecked")
    public void setPendingValue(Object value) {
        // setValue must run on the main thread. The cast is unchecked, so a value of the wrong
        // type shows up as a ClassCastException only when an observer uses it.
        setValue((T) value);
    }
}
