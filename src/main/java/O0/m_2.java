package O0;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory cache that holds bitmaps weakly, keyed by request. */
public interface m_2 {

    /** The cached value for the key, or null. */
    d_2 c(c_2 key);

    /** Stores a bitmap with its extras and size in bytes. */
    void f(c_2 key, Bitmap bitmap, Map<?, ?> extras, int size);

    /** Trims the cache for the given memory level. */
    void b(int level);
}
