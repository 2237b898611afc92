package T3;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under the names the code calls. */
public final class l_2 {

    private l_2() {
    }

    /** toCollection: adds every element to destination. */
    public static Collection p0(Iterable iterable, Collection destination) {
        return CollectionsKt.toCollection(iterable, destination);
    }
}
