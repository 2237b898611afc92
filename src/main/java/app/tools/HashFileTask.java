/*
 * Computes the activity's digests for the regular file at $path. It returns a Triple of the file's
 * name, its length in bytes, and the LinkedHashMap from FileHashActivity.computeDigests. A path
 * that is not a file gives null, and so does any exception, so callers cannot tell a missing file
 * from a read error.
 */
package app.tools;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;

import kotlin.Triple;

import me.zhanghai.android.files.tools.FileHashActivity;

public final class HashFileTask extends Y3.i_2 implements e4.p_2 {
    public final String $path;
    public final FileHashActivity this$0;

    public HashFileTask(String path, kotlin.coroutines.Continuation continuation, FileHashActivity fileHashActivity) {
        super(2, continuation);
        this.$path = path;
        this.this$0 = fileHashActivity;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((HashFileTask) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new HashFileTask(this.$path, continuation, this.this$0);
    }

    @Override
    public final Object k(Object result) {
        A9.k_2.R1(result);
        try {
            File file = new File(this.$path);
            if (!file.isFile()) {
                return null;
            }
            // The stream is opened before the try that builds the result, so the name, length and
            // digests are all gathered while it is open. c0 receives it afterwards, with the error
            // or with null.
            FileInputStream fileInputStream = new FileInputStream(file);
            Triple hashes;
            try {
                String name = file.getName();
                P1.a_2.h("getName(...)", name);
                long length = file.length();
                LinkedHashMap digests = FileHashActivity.computeDigests(this.this$0, fileInputStream);
                hashes = new Triple(name, new Long(length), digests);
            } catch (Throwable th) {
                A9.k_2.c0(fileInputStream, th);
                throw th;
            }
            A9.k_2.c0(fileInputStream, null);
            return hashes;
        } catch (Exception unused) {
            return null;
        }
    }
}
