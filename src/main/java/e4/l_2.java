/*
 * Adapts f to Kotlin's Function1, so Kotlin callers reach it through invoke with one argument.
 */
package e4;

/** A function of one argument; f runs it. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {

    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
