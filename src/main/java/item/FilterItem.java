/*
 * Lets a filter ask an item whether it was already rejected.
 */
package item;

/** An item that a filter looks at; a rejected item is never kept. */
public interface FilterItem {

    boolean isRejected();
}
