package Y3;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A suspend block written out as a class. g makes a fresh copy for a completion, k runs the body
 * with the result it was resumed with.
 */
public abstract class i_2 implements W3.e_2 {

    public final int arity;
    public final W3.e_2 completion;

    public i_2(int arity, W3.e_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract W3.e_2 g(Object value, W3.e_2 completion);

    public abstract Object k(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = k(result);
        } catch (Throwable t) {
            outcome = kotlin.ResultKt.createFailure(t);
        }
        if (completion != null && outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
