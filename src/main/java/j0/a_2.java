/*
 * A shared, empty extras object; the private constructor keeps b the only instance.
 */
package j0;

/** No creation extras. */
public final class a_2 extends c_2 {

    public static final a_2 b = new a_2();

    private a_2() {
    }
}
