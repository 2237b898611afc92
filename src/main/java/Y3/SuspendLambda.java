package Y3;

/** {@link i_2} under its other name. */
public abstract class SuspendLambda extends i_2 {

    public SuspendLambda(int arity, W3.e_2 completion) {
        super(arity, completion);
    }
}
