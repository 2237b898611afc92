/*
 * View helpers: u searches a view's descendants by id, B resolves a theme colour attribute, and l
 * wraps bytes in an H0.A_2 image source.
 */
package androidx.lifecycle;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

/** View helpers that the project code calls under this name. */
public final class d0_2 {

    private d0_2() {
    }

    /** The child of root with the id, or null; root itself does not count. */
    public static View u(View root, int id) {
        // A view that is not a ViewGroup has no children, so the result is null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Children are searched in index order, each subtree through findViewById, and the
            // first match wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour of a theme attribute, as the view's context resolves it. */
    public static int B(View view, int attrRes) {
        TypedArray array = view.getContext().obtainStyledAttributes(new int[] {attrRes});
        try {
            // An attribute that the theme does not set throws with the attribute's resource name,
            // instead of returning a default colour.
            if (!array.hasValue(0)) {
                throw new IllegalArgumentException(view.getResources().getResourceName(attrRes)
                        + " is not set in the current theme");
            }
            return array.getColor(0, 0);
        } finally {
            // recycle runs even after that exception, releasing the TypedArray.
            array.recycle();
        }
    }

    /** The image source that reads these bytes. */
    public static H0.A_2 l(okio.BufferedSource source, android.content.Context context) {
        // The source and context are stored as given; nothing is read yet.
        return new H0.A_2(source, context);
    }
}
