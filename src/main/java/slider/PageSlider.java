/*
 * Callers push an int scroll state and request page layout through populate.
 */
package slider;

/** A pager that lays out its pages around the current one. */
public interface PageSlider {

    void setScrollState(int state);

    void populate();
}
