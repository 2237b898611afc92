// Stands in for the icon loader library's shadow generator (the maker's library, not served):
// written from its caller AdaptiveIconGenerator, which holds a lock on it while it draws.
package T1;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/** Draws an icon with a soft shadow below it. */
public final class f_2 {

    /** The blur of the shadow. */
    public final BlurMaskFilter y;
    private final int iconSize;

    public f_2(int iconSize) {
        this.iconSize = iconSize;
        this.y = new BlurMaskFilter(Math.max(1, iconSize / 48f), BlurMaskFilter.Blur.NORMAL);
    }

    /** Clears the canvas, then draws the icon's blurred shadow and the icon on it. */
    public void h(Bitmap icon, BlurMaskFilter blur, Canvas canvas) {
        Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        blurPaint.setMaskFilter(blur);
        int[] offset = new int[2];
        Bitmap shadow = icon.extractAlpha(blurPaint, offset);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint.setColor(Color.argb(61, 0, 0, 0));
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(shadow, offset[0], offset[1] + iconSize / 48f, shadowPaint);
        canvas.drawBitmap(icon, 0, 0, null);
    }
}
