/*
 * Adapts e to Kotlin's Function2: invoke passes both arguments on in order, so a Java
 * implementation can be used where Kotlin expects a two-argument function.
 */
package e4;

/**
 * A function of two arguments; e runs it. As a coroutine block the arguments are the scope and the
 * continuation.
 */
public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {

    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
