/*
 * Lets a Java implementation of a() be called as a Kotlin Function0 through invoke.
 */
package e4;

/** A function of no arguments; a() runs it. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {

    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
