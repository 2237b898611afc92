// Stands in for the icon loader library's bitmap drawable (the maker's library, not served):
// written from its caller AdaptiveIconGenerator, which badges icons with it.
package app.iconbase;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** An icon bitmap as a drawable. */
public class BitmapIconDrawable extends BitmapDrawable {

    public BitmapIconDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
