/*
 * Implementations return true for items to keep and false to drop them.
 */
package filter;

import item.FilterItem;

/** Decides whether an item is kept. */
public interface ItemFilter {

    boolean accept(FilterItem item);
}
