/*
 * Null checks throw NullPointerException with a message naming the value. The collection and range
 * helpers compute lastIndex, listOf, until and coerceIn.
 */
package P1;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kotlin runtime checks and collection helpers under the names the project code calls. Checks take
 * the name first and the value second.
 */
public class a_2 {

    /**
     * Protected so that the Intrinsics subclass can call it.
     */
    protected a_2() {
    }

    /** lastIndex of a list. */
    public static int C(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    /** listOf(one element). */
    public static List L(Object element) {
        return Collections.singletonList(element);
    }

    /** listOf(elements). */
    public static List M(Object[] elements) {
        // Arrays.asList is a fixed-size view backed by the array, so writes to the array show
        // through. An empty array gives the shared empty list.
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    /** Equality that accepts nulls. */
    public static boolean c(Object first, Object second) {
        // c(null, null) is true and c(null, "a") is false; otherwise first's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    /** Thrown for a lateinit property read before it was set. */
    public static void d0(String propertyName) {
        // Always throws, so this method never returns normally.
        throw new kotlin.UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    /** checkNotNull. */
    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A Java call's result that must not be null. */
    public static void h(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A parameter that must not be null. */
    public static void i(String parameterName, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter "
                    + parameterName);
        }
    }

    /** from until to, the end excluded. */
    public static j4.a_2 j0(int from, int to) {
        // For to = Integer.MIN_VALUE, to - 1 would wrap to Integer.MAX_VALUE, so j4.a_2.e is
        // returned instead. Otherwise j0(0, 3) builds j4.a_2(0, 2).
        return to <= Integer.MIN_VALUE ? j4.a_2.e : new j4.a_2(from, to - 1);
    }

    /** coerceIn. */
    public static int p(int value, int min, int max) {
        // The range is checked before value is looked at, so min > max throws whatever value is.
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                    + max + " is less than minimum " + min + ".");
        }
        // p(15, 0, 10) gives 10, p(-3, 0, 10) gives 0, and p(5, 0, 10) gives 5.
        return value < min ? min : Math.min(value, max);
    }
}
