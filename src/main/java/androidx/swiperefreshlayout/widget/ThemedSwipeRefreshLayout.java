/*
 * Colours the refresh spinner when the layout is created: the arrow takes the theme's colorPrimary
 * and the circle behind it takes colorSurface, each attribute passed to d0_2.B together with this
 * view.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.d0_2;

import me.zhanghai.android.files.R;

/** A SwipeRefreshLayout whose spinner takes the theme's colours. */
public class ThemedSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * This two-argument constructor is the one that layout inflation calls.
     */
    public ThemedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(d0_2.B(this, R.attr.colorPrimary));
        setProgressBackgroundColorSchemeColor(d0_2.B(this, R.attr.colorSurface));
    }
}
