/*
 * Continuation base class. resumeWith runs the body k, turns a thrown exception into a failure
 * result, and passes a finished outcome on to completion. Subclasses supply k and g.
 */
package Y3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A suspend block written out as a class. g makes a fresh copy for a completion, k runs the body
 * with the result it was resumed with.
 */
public abstract class i_2 implements kotlin.coroutines.Continuation<Object> {

    public final int arity;
    public final kotlin.coroutines.Continuation completion;

    public i_2(int arity, kotlin.coroutines.Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation completion);

    public abstract Object k(Object result);

    @Override
    public CoroutineContext getContext() {
        // Without a completion, the context is empty.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = k(result);
        } catch (Throwable t) {
            // createFailure wraps t, so the completion receives a failed Result instead of a
            // thrown exception.
            outcome = kotlin.ResultKt.createFailure(t);
        }
        // COROUTINE_SUSPENDED means the body has not finished, so completion is not resumed yet.
        // With no completion, the outcome is dropped.
        if (completion != null && outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
