// Stands in for libsu's Shell.Result (com.topjohnwu.superuser, served only by JitPack): the output
// lines, error lines and exit code of a shell job. Also holds the copy of a vararg of parameter
// types into a Class[], which the reflection helpers call under this name.
package Y5;

import java.util.Arrays;
import java.util.List;

public final class o_2 {

    private final List<String> out;
    private final List<String> err;
    private final int code;

    public o_2(List<String> out, List<String> err, int code) {
        this.out = out;
        this.err = err;
        this.code = code;
    }

    /** getOut. */
    public List<String> D() {
        return out;
    }

    /** getErr. */
    public List<String> A() {
        return err;
    }

    /** getCode. */
    public int z() {
        return code;
    }

    /** The parameter types as a Class[]. */
    public static Class[] E(Object[] types) {
        return Arrays.copyOf(types, types.length, Class[].class);
    }
}
