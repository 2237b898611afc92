package I6;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.CoroutineScope;

/** Helpers that the project code calls under this name. */
public final class b_2 {

    private b_2() {
    }

    /** lifecycleScope: the scope cancelled when the owner is destroyed. */
    public static CoroutineScope o1(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** A copy of the array, or null. */
    public static short[] P(short[] data) {
        return data == null ? null : data.clone();
    }
}
