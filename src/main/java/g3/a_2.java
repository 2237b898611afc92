/*
 * Turns key-format numbers into names: 0 is handled by hand and every other number goes through
 * KeyFormat.
 */
package g3;

import net.schmizz.sshj.userauth.keyprovider.KeyFormat;

/**
 * Names of the key formats that the code numbers 0 PKCS5, 1 PKCS8, 2 OpenSSH, 3 OpenSSHv1,
 * 4 PuTTY, 5 Unknown; from 1 on they are sshj's KeyFormat in its order.
 */
public final class a_2 {

    private a_2() {
    }

    /** The format's name, as its key provider factory is named. */
    public static String C(int format) {
        // A number n above 0 reads values()[n - 1], so 2 gives the second constant; a number below
        // 0 or past the end throws ArrayIndexOutOfBoundsException.
        return format == 0 ? "PKCS5" : KeyFormat.values()[format - 1].name();
    }

    /** The format as text. */
    public static String D(int format) {
        return format == 0 ? "PKCS5" : KeyFormat.values()[format - 1].toString();
    }
}
