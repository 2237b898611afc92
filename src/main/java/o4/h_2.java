/*
 * Exposes a CancellableContinuationImpl's calls under short names. The constructor passes the
 * delegate first and the resume mode second, the order the superclass takes. In the
 * suspendCancellableCoroutine pattern, r is called first, t may register a cancellation handler,
 * and q reads the result last.
 */
package o4;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

/** A cancellable continuation (suspendCancellableCoroutine) under the names the code calls. */
public final class h_2 extends CancellableContinuationImpl<Object> {

    public h_2(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    /** initCancellability. */
    public void r() {
        initCancellability();
    }

    /** invokeOnCancellation. */
    public void t(Function1 handler) {
        invokeOnCancellation(handler);
    }

    /** getResult: the value, or COROUTINE_SUSPENDED while nothing resumed it. */
    public Object q() {
        return getResult();
    }
}
