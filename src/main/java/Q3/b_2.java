package Q3;

import jcifs.util.Hexdump;

/** jcifs-ng's Hexdump under the code's name. */
public final class b_2 {

    private b_2() {
    }

    public static String f(byte[] src, int index, int size) {
        return Hexdump.toHexString(src, index, size);
    }
}
