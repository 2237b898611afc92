/*
 * Wraps the signature helpers of files.FileUtils and sshj's named-factory lookup. z0 turns a
 * signature into the colon-separated form shown to users.
 */
package F4;

import java.util.List;

import net.schmizz.sshj.common.Factory;

/** Helpers that the project code calls under this name. */
public final class g_2 {

    private g_2() {
    }

    /** The SHA-256 of the installed app's signing certificate, or null; as files.FileUtils.currentSignature. */
    public static String k0() {
        return files.FileUtils.currentSignature();
    }

    /** A SHA-256 for display: upper-case byte pairs joined by colons. */
    public static String z0(String sha256) {
        // Locale.ROOT keeps upper-casing independent of the device language, avoiding cases such
        // as the Turkish dotted i.
        String hex = files.FileUtils.normalizeSignature(sha256).toUpperCase(java.util.Locale.ROOT);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            // Pairs are cut two characters at a time: normalized text ab12cd becomes AB:12:CD. An
            // odd trailing character stands alone, as in AB:1.
            builder.append(hex, i, Math.min(i + 2, hex.length()));
        }
        return builder.toString();
    }

    /** Creates an object with the factory of the given name, or null when none has that name. */
    public static Object q(String name, List factories) {
        // The list is cast unchecked; sshj matches the name against each factory's getName.
        return Factory.Named.Util.create((List<Factory.Named<Object>>) factories, name);
    }
}
