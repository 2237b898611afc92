/*
 * Holds a cached bitmap together with its extras map; both references are stored as passed.
 */
package O0;

import android.graphics.Bitmap;

import java.util.Map;

/** A cached bitmap with its extras. */
public final class d_2 {

    public final Bitmap bitmap;
    public final Map<?, ?> extras;

    public d_2(Bitmap bitmap, Map<?, ?> extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
