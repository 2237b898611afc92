/*
 * Fonts arrive as Object, so implementations cast them to their own entry type.
 */
package typeface;

/** Reads the weight and slant of a font entry, to pick the closest to a wanted style. */
public interface StyleSelector {

    int weightOf(Object font);

    boolean isItalic(Object font);
}
