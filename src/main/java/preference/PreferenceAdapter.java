/*
 * Has a single abstract method, so callers may supply the rebuild as a lambda.
 */
package preference;

/** A list adapter of preferences that rebuilds its items from the preference tree. */
public interface PreferenceAdapter {

    void rebuildItems();
}
