/*
 * Stores an Android API level given at construction, fixed for the object's life.
 */
package H0;

/** Something that holds for one Android API level and up. */
public class F_2 {

    public final int apiLevel;

    public F_2(int apiLevel) {
        this.apiLevel = apiLevel;
    }
}
