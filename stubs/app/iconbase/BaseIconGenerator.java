// Stands in for the icon loader library's icon factory base (the maker's library, not served):
// written from its subclass AdaptiveIconGenerator, which uses the fields and calls below.
package app.iconbase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.E_2;

/** Draws app icons into square bitmaps of one size, scaled so that icons look alike in size. */
public class BaseIconGenerator {

    public static final boolean supportsAdaptiveIcons = Build.VERSION.SDK_INT >= 26;
    /** An icon's visible part may fill this much of its square; a larger one is scaled down. */
    private static final float MAX_AREA = 0.6667f;

    public final Context context;
    public final PackageManager packageManager;
    /** The icon size in pixels: 48 dp at the given density. */
    public final int iconBitmapSize;
    public final Canvas canvas = new Canvas();
    public final E_2 colorExtractor = new E_2();
    public boolean disableColorExtractor;
    public int wrapperBackgroundColor = Color.WHITE;
    public Drawable wrapperIcon;
    public T1.f_2 shadowGenerator;
    private Normalizer normalizer;

    public BaseIconGenerator(Context context, int iconDpi) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.iconBitmapSize = Math.round(48 * iconDpi / 160f);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
    }

    public Normalizer getNormalizer() {
        if (normalizer == null) {
            normalizer = new Normalizer(iconBitmapSize);
        }
        return normalizer;
    }

    /** The drawable drawn at the icon size, scaled about the centre; a null drawable gives an empty bitmap. */
    public Bitmap createIconBitmap(Drawable drawable, float scale) {
        Bitmap bitmap = Bitmap.createBitmap(iconBitmapSize, iconBitmapSize, Bitmap.Config.ARGB_8888);
        if (drawable == null) {
            return bitmap;
        }
        canvas.setBitmap(bitmap);
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, iconBitmapSize, iconBitmapSize);
        canvas.save();
        canvas.scale(scale, scale, iconBitmapSize / 2f, iconBitmapSize / 2f);
        drawable.draw(canvas);
        canvas.restore();
        drawable.setBounds(oldBounds);
        canvas.setBitmap(null);
        return bitmap;
    }

    /** Measures the visible (not clear) part of an icon. */
    public static final class Normalizer {

        private final int size;

        Normalizer(int size) {
            this.size = size;
        }

        /**
         * The scale that brings the icon's visible part within MAX_AREA of the square. With a
         * mask, outShape[0] tells whether the icon already fills the mask's shape (95 %).
         */
        public float getScale(Drawable drawable, Path mask, boolean[] outShape) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect oldBounds = new Rect(drawable.getBounds());
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
            int left = size, top = size, right = -1, bottom = -1;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (Color.alpha(bitmap.getPixel(x, y)) > 40) {
                        left = Math.min(left, x);
                        top = Math.min(top, y);
                        right = Math.max(right, x);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (outShape != null && mask != null) {
                outShape[0] = fillsMask(bitmap, mask);
            }
            if (right < 0) {
                return 1;
            }
            float area = (right - left + 1) * (bottom - top + 1) / (float) (size * size);
            return area > MAX_AREA ? (float) Math.sqrt(MAX_AREA / area) : 1;
        }

        /** Whether the visible pixels cover the mask (given in a 100 x 100 square). */
        private boolean fillsMask(Bitmap bitmap, Path mask) {
            Path scaled = new Path(mask);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setScale(size / 100f, size / 100f);
            scaled.transform(matrix);
            Region region = new Region();
            region.setPath(scaled, new Region(0, 0, size, size));
            int inMask = 0, covered = 0;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (region.contains(x, y)) {
                        inMask++;
                        if (Color.alpha(bitmap.getPixel(x, y)) > 40) {
                            covered++;
                        }
                    }
                }
            }
            return inMask > 0 && covered >= inMask * 0.95f;
        }
    }
}
