// Stands in for the icon loader library's colour extractor (the maker's library, not served):
// the scratch space that AdaptiveIconGenerator picks an icon's dominant colour with.
package androidx.appcompat.widget;

import android.util.SparseArray;

/** Scratch space for picking a dominant colour. */
public final class E_2 {

    /** One colour as hue, saturation and value. */
    public final float[] b = new float[3];
    /** A score per hue (0 to 359). */
    public final float[] c = new float[360];
    /** The sampled pixels. */
    public final int[] d = new int[20];
    /** A score per saturation and value bucket. */
    public final SparseArray<Float> e = new SparseArray<>();
}
