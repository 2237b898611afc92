/*
 * Holds one final ViewPager2 reference that only the constructor assigns.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

/** The pager whose accessibility page actions a command performs. */
public class PagerAccessibilityProvider {

    public final ViewPager2 viewPager;

    public PagerAccessibilityProvider(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
