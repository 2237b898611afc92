/*
 * Singleton: the private constructor leaves INSTANCE as the only object.
 */
package f4;

/** The companion of the photo picker contract; PhotoPickerSupport takes it as its receiver only. */
public final class e_2 {

    public static final e_2 INSTANCE = new e_2();

    private e_2() {
    }
}
