/*
 * Two defaults for implementers: a() returns the static j0.a_2.b, and f() forwards to
 * getDefaultViewModelProviderFactory.
 */
package androidx.lifecycle;

/** An owner with a default ViewModel factory, and default creation extras (none unless it has some). */
public interface k_2 extends HasDefaultViewModelProviderFactory {

    default j0.c_2 a() {
        return j0.a_2.b;
    }

    default ViewModelProvider.Factory f() {
        return getDefaultViewModelProviderFactory();
    }
}
