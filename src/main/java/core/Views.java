/*
 * Reads a view's foreground drawable across API levels.
 */
package core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import me.zhanghai.android.foregroundcompat.ForegroundLinearLayout;

/** View helpers. */
public final class Views {

    private Views() {
    }

    /** The view's foreground, also below API 23 for a ForegroundLinearLayout. */
    public static Drawable getForeground(View view) {
        // ForegroundLinearLayout is checked first because it keeps its own foreground. Below API
        // 23, any other view gives null.
        if (view instanceof ForegroundLinearLayout) {
            return ((ForegroundLinearLayout) view).getForeground();
        }
        return Build.VERSION.SDK_INT >= 23 ? view.getForeground() : null;
    }
}
