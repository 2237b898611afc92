/*
 * Alias for Y3.i_2 that adds nothing; its constructor forwards arity and completion.
 */
package Y3;

/** {@link i_2} under its other name. */
public abstract class SuspendLambda extends i_2 {

    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
