package picker;

/** What a selection dialog offers. */
public interface SelectionItem {
}
