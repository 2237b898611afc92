package K3;

import jcifs.internal.util.SMBUtil;

/** jcifs-ng's SMBUtil under the code's names. */
public final class a_2 {

    private a_2() {
    }

    public static int a(byte[] src, int index) {
        return SMBUtil.readInt2(src, index);
    }

    public static int b(byte[] src, int index) {
        return SMBUtil.readInt4(src, index);
    }

    public static long c(byte[] src, int index) {
        return SMBUtil.readInt8(src, index);
    }

    public static long d(byte[] src, int index) {
        return SMBUtil.readTime(src, index);
    }

    public static void e(long value, int index, byte[] dst) {
        SMBUtil.writeInt2(value, dst, index);
    }
}
