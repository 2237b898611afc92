package f4;

/** The base of lambdas written out as classes; the arity is the number of arguments. */
public abstract class k_2 extends kotlin.jvm.internal.Lambda<Object> {

    public k_2(int arity) {
        super(arity);
    }
}
