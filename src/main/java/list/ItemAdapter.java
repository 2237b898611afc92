package list;

/** An adapter whose rows can be dragged to a new place (see adapter.SimpleListAdapter.moveItem). */
public interface ItemAdapter {
}
