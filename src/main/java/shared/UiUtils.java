/*
 * The two static fields are process-wide state that IndexedRunnable sets together on the UI
 * thread; getLayoutInflater just delegates to LayoutInflater.from.
 */
package shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

/** UI helpers, and the decoded background image with the file it came from. */
public final class UiUtils {

    public static Bitmap backgroundBitmap;
    public static Object backgroundSource;

    private UiUtils() {
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
