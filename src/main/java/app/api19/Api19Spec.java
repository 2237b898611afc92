/*
 * Passes the fixed value 19 to the F_2 superclass constructor.
 */
package app.api19;

import H0.F_2;

public final class Api19Spec extends F_2 {
    public Api19Spec() {
        super(19);
    }
}
