/*
 * Public subclass of lifecycle's ReportFragment.LifecycleCallbacks, so that code outside
 * androidx.lifecycle can create it.
 */
package androidx.lifecycle;

/**
 * The activity lifecycle callbacks that report lifecycle events on API 29 and up; lifecycle keeps
 * its own class package-private, so it is reached from here, in its package.
 */
public final class X_2 extends ReportFragment.LifecycleCallbacks {

    public X_2() {
    }
}
