/*
 * Reads the app's signing hash, normalizes typed hashes and deletes paths. currentSignature hashes
 * the first certificate, and normalizeSignature puts a typed hash into the same lower-case hex
 * form, so the two can be compared as strings. delete leaves the work to the path's provider.
 */
package files;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import me.zhanghai.android.files.app.FilesApplication;
import me.zhanghai.android.files.provider.root.IndexedFunction;

/** File helpers of the file manager. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The SHA-256 of the installed app's signing certificate as lower-case hex, or null when the
     * package has none. F4.g_2.k0 is the same.
     */
    @SuppressWarnings("deprecation")
    public static String currentSignature() {
        Context context = FilesApplication.instance;
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only signatures[0] is hashed; any further signers do not count.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return T3.h_2.y2(digest, new IndexedFunction(9));
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** A SHA-256 as written anywhere (colons, spaces, either case) as plain lower-case hex. */
    public static String normalizeSignature(String signature) {
        // For example, "AB:CD-ef" becomes "abcdef"; the root locale keeps the lower-casing the
        // same on every device.
        return signature.replaceAll("[\\s:-]", "").toLowerCase(Locale.ROOT);
    }

    /** Deletes a file or an empty directory. */
    public static void delete(j3.r_2 path) throws IOException {
        j3.o_2.i(path).h(path);
    }
}
