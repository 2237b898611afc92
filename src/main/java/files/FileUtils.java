package files;

import java.io.IOException;

/** File helpers of the file manager. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file or an empty directory. */
    public static void delete(j3.r_2 path) throws IOException {
        j3.o_2.i(path).h(path);
    }
}
