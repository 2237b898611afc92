/*
 * Cannot be instantiated; the map holds its view keys weakly, so an entry can disappear once its
 * view is no longer referenced elsewhere.
 */
package app.insets.animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** View state kept outside the views. */
public final class ViewSupport {

    /** The running property animator of each view. */
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = new WeakHashMap<>();

    private ViewSupport() {
    }
}
