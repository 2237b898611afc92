/*
 * Hashes a j3.r_2 path and returns a Triple of a display name, a size and the computed digests
 * map. The name is file.o() as text, or the whole path when that is null. A failure to read the
 * size does not stop hashing, while any failure to open or digest the stream returns null.
 */
package app.tools;

import java.io.InputStream;
import java.util.LinkedHashMap;

import kotlin.Triple;

import me.zhanghai.android.files.tools.FileHashActivity;

public final class HashUriTask extends Y3.i_2 implements e4.p_2 {
    public final j3.r_2 $file;
    public final FileHashActivity this$0;

    public HashUriTask(j3.r_2 file, kotlin.coroutines.Continuation continuation, FileHashActivity fileHashActivity) {
        super(2, continuation);
        this.$file = file;
        this.this$0 = fileHashActivity;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((HashUriTask) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new HashUriTask(this.$file, continuation, this.this$0);
    }

    @Override
    public final Object k(Object result) {
        j3.r_2 file = this.$file;
        A9.k_2.R1(result);
        try {
            j3.r_2 namePath = file.o();
            String name = namePath != null ? namePath.toString() : file.toString();
            // Size stays -1 when it cannot be read
            long size = -1L;
            try {
                size = j3.o_2.j(file).size();
            } catch (Exception unused) {
            }
            // Unlike the size lookup, errors from here on reach the outer catch, after c0 has been
            // given the stream and the error.
            InputStream inputStream = j3.o_2.i(file).t(file, new j3.q_2[0]);
            LinkedHashMap digests;
            try {
                digests = FileHashActivity.computeDigests(this.this$0, inputStream);
            } catch (Throwable th) {
                A9.k_2.c0(inputStream, th);
                throw th;
            }
            A9.k_2.c0(inputStream, null);
            return new Triple(name, new Long(size), digests);
        } catch (Exception unused) {
            return null;
        }
    }
}
