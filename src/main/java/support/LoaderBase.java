package support;

import androidx.lifecycle.MutableLiveData;

import java.io.Closeable;

/** A value that loads itself (on any thread) and holds resources until it is closed. */
public abstract class LoaderBase extends MutableLiveData<Object> implements Closeable {
}
