package T3;

import kotlin.collections.ArrayDeque;

/** Kotlin's ArrayDeque under the names the code calls. */
public final class g_2 {

    private final ArrayDeque<Object> deque = new ArrayDeque<>();

    /** addLast. */
    public void e(Object element) {
        deque.addLast(element);
    }

    /** removeFirst. */
    public Object r() {
        return deque.removeFirst();
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }
}
