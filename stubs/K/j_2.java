// Stands in for the icon loader library's icon result (the maker's library, not served): written
// from its caller AdaptiveIconGenerator.
package K;

import android.graphics.Bitmap;

/** An icon bitmap with its dominant colour (0 when none was picked). */
public final class j_2 {

    public final int color;
    public final Bitmap icon;

    public j_2(int color, Bitmap icon) {
        this.color = color;
        this.icon = icon;
    }
}
