/*
 * Has a single abstract method, so a lambda can implement it.
 */
package picker;

/** Told of a selection; false declines it. */
public interface SelectionListener {

    boolean onSelected(SelectionItem item);
}
