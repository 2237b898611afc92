/*
 * Renders a drawable into an icon bitmap and returns it in a j_2 together with a color. createIcon
 * first picks a scale through the normalizer and may wrap a non-adaptive drawable in a shared
 * adaptive wrapper. It then draws the bitmap, runs the f_2 pass on adaptive results and applies a
 * user badge when a UserHandle is given. Last, it scores sampled pixels for a color unless
 * disableColorExtractor is set. The scale travels through scaleBox, and the wrapper drawable,
 * canvas and f_2 instance are fields reused across calls, so each call overwrites what the
 * previous one left in them.
 */
package app.icon;

import C1.g_2;

import K.j_2;

import T1.f_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.util.SparseArray;

import androidx.appcompat.widget.E_2;

import app.iconbase.BaseIconGenerator;
import app.iconbase.BitmapIconDrawable;

import java.util.Arrays;

import me.zhanghai.android.appiconloader.iconloaderlib.FixedScaleDrawable;

import s7.h_2;

import me.zhanghai.android.files.R;

public final class AdaptiveIconGenerator extends BaseIconGenerator {
    /**
     * One-element holder for the scale chosen by createIcon; a null drawable writes nothing here,
     * so the value left by the previous call feeds createIconBitmap.
     */
    public final float[] scaleBox = new float[1];

    public AdaptiveIconGenerator(Context context, int iconDpi) {
        super(context, iconDpi);
        int densityDpi = context.getResources().getConfiguration().densityDpi;
        // Because the constructor sets this flag, createIcon returns color 0 unless the flag is
        // cleared later.
        this.disableColorExtractor = true;
    }

    public final j_2 createIcon(Drawable drawable, UserHandle userHandle, boolean wrapNonAdaptive) {
        Drawable iconDrawable;
        float[] scaleOut = this.scaleBox;
        if (scaleOut == null) {
            scaleOut = new float[1];
        }
        if (drawable == null) {
            iconDrawable = null;
        } else {
            float scale;
            // Without wrapping, or on a platform without adaptive support, the drawable is
            // measured without a mask and drawn as given.
            if (!wrapNonAdaptive || !BaseIconGenerator.supportsAdaptiveIcons) {
                scale = getNormalizer().getScale(drawable, null, null);
                iconDrawable = drawable;
            } else {
                // The wrapper is loaded and mutated once and then reused, so each wrap replaces
                // the foreground drawable and background color set by the previous wrap.
                if (this.wrapperIcon == null) {
                    // Adaptive wrapper drawable resource
                    this.wrapperIcon = this.context.getDrawable(R.drawable.adaptive_icon_wrapper).mutate();
                }
                AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) this.wrapperIcon;
                g_2.t(adaptiveIconDrawable);
                boolean[] outShape = new boolean[1];
                // Measuring against the wrapper's icon mask gives the scale used when the drawable
                // is kept as is; outShape reports whether it already fits that mask.
                float maskedScale = getNormalizer().getScale(drawable, adaptiveIconDrawable.getIconMask(), outShape);
                if (drawable instanceof AdaptiveIconDrawable) {
                    scale = maskedScale;
                    iconDrawable = drawable;
                } else if (outShape[0]) {
                    scale = maskedScale;
                    iconDrawable = drawable;
                } else {
                    // Places the legacy icon, scaled to its aspect ratio, inside the adaptive wrapper
                    FixedScaleDrawable fixedScaleDrawable = (FixedScaleDrawable) adaptiveIconDrawable.getForeground();
                    fixedScaleDrawable.setDrawable(drawable);
                    float height = h_2.b(fixedScaleDrawable);
                    float width = h_2.k(fixedScaleDrawable);
                    // Both c and d start at 0.46669 of the masked scale, and the value for the
                    // shorter side is cut by the aspect ratio. With maskedScale 1.0, height 100
                    // and width 50, d stays 0.46669 and c becomes 0.233345. Equal sides, or a zero
                    // side, leave both unchanged.
                    float legacyScale = maskedScale * 0.46669F;
                    fixedScaleDrawable.c = legacyScale;
                    fixedScaleDrawable.d = legacyScale;
                    if (height > width && width > 0.0f) {
                        fixedScaleDrawable.c = legacyScale * (width / height);
                    } else if (width > height && height > 0.0f) {
                        fixedScaleDrawable.d = legacyScale * (height / width);
                    }
                    // The wrapper as a whole is measured again without a mask, since the wrapper
                    // is what gets drawn.
                    scale = getNormalizer().getScale(adaptiveIconDrawable, null, null);
                    ((ColorDrawable) adaptiveIconDrawable.getBackground()).setColor(this.wrapperBackgroundColor);
                    iconDrawable = adaptiveIconDrawable;
                }
            }
            scaleOut[0] = scale;
        }
        Bitmap bitmap = createIconBitmap(iconDrawable, scaleOut[0]);
        // Only adaptive results get the f_2 pass; the shared canvas is pointed at the new bitmap
        // for the call and detached afterwards so it keeps no reference to it.
        if (BaseIconGenerator.supportsAdaptiveIcons && (iconDrawable instanceof AdaptiveIconDrawable)) {
            this.canvas.setBitmap(bitmap);
            if (this.shadowGenerator == null) {
                this.shadowGenerator = new f_2(this.iconBitmapSize);
            }
            f_2 shadowGenerator = this.shadowGenerator;
            Bitmap bitmapCopy = Bitmap.createBitmap(bitmap);
            Canvas canvas = this.canvas;
            // The call holds the f_2 instance's lock, so callers that share the instance run h one
            // at a time.
            synchronized (shadowGenerator) {
                shadowGenerator.h(bitmapCopy, (BlurMaskFilter) shadowGenerator.y, canvas);
            }
            this.canvas.setBitmap(null);
        }
        // A badged result that is already a BitmapDrawable is used directly; any other drawable is
        // drawn again at scale 1.0.
        if (userHandle != null) {
            BitmapIconDrawable badgeSource = new BitmapIconDrawable(null, bitmap);
            Drawable userBadgedIcon = this.packageManager.getUserBadgedIcon(badgeSource, userHandle);
            if (userBadgedIcon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) userBadgedIcon).getBitmap();
            } else {
                bitmap = createIconBitmap(userBadgedIcon, 1.0f);
            }
        }
        int color = 0;
        if (!this.disableColorExtractor) {
            // Picks the hue with the highest saturation*value score among sampled opaque pixels,
            // then the most dominant sampled color of that hue
            E_2 extractor = this.colorExtractor;
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // The grid step aims at about 20 samples. A 192x192 bitmap gives sqrt(36864/20) = 42,
            // so x and y are sampled at 0, 42, 84, 126 and 168, which is 25 points. A 4x4 bitmap
            // gives 0, which is raised to 1.
            int step = (int) Math.sqrt(height * width / 20);
            if (step < 1) {
                step = 1;
            }
            float[] hsv = (float[]) extractor.b;
            Arrays.fill(hsv, 0.0f);
            float[] hueScores = (float[]) extractor.c;
            Arrays.fill(hueScores, 0.0f);
            int[] samples = (int[]) extractor.d;
            Arrays.fill(samples, 0);
            int bestHue = -1;
            int sampleCount = 0;
            float bestHueScore = -1.0f;
            // Opaque black is the fallback when no stored sample matches the winning hue.
            color = -16777216;
            for (int y = 0; y < height; y += step) {
                for (int x = 0; x < width; x += step) {
                    int pixel = bitmap.getPixel(x, y);
                    // Pixels with alpha under 128 are skipped, and the rest are forced fully
                    // opaque before conversion to HSV.
                    if ((pixel >> 24 & 0xff) >= 128) {
                        int opaquePixel = pixel | 0xff000000;
                        Color.colorToHSV(opaquePixel, hsv);
                        int hue = (int) hsv[0];
                        if (hue >= 0 && hue < hueScores.length) {
                            // Only the first 20 qualifying pixels are kept for the second pass,
                            // though every qualifying pixel adds to the hue scores.
                            if (sampleCount < 20) {
                                samples[sampleCount] = opaquePixel;
                                sampleCount++;
                            }
                            float weight = hsv[1] * hsv[2];
                            float hueScore = hueScores[hue] + weight;
                            hueScores[hue] = hueScore;
                            if (hueScore > bestHueScore) {
                                bestHueScore = hueScore;
                                bestHue = hue;
                            }
                        }
                    }
                }
            }
            SparseArray colorScores = (SparseArray) extractor.e;
            colorScores.clear();
            float bestColorScore = -1.0f;
            for (int index = 0; index < sampleCount; index++) {
                int sample = samples[index];
                Color.colorToHSV(sample, hsv);
                if ((int) hsv[0] == bestHue) {
                    float saturation = hsv[1];
                    float value = hsv[2];
                    // Samples of the winning hue are grouped by truncated saturation and value:
                    // saturation 0.5 and value 0.8 give key 50 + 8000 = 8050. Scores within a
                    // group add up, and the sample that pushes any group to the highest total
                    // becomes the color.
                    int key = (int) (100.0f * saturation) + (int) (10000.0f * value);
                    float colorScore = saturation * value;
                    Float previousScore = (Float) colorScores.get(key);
                    if (previousScore != null) {
                        colorScore += previousScore;
                    }
                    colorScores.put(key, colorScore);
                    if (colorScore > bestColorScore) {
                        color = sample;
                        bestColorScore = colorScore;
                    }
                }
            }
        }
        return new j_2(color, bitmap);
    }
}
