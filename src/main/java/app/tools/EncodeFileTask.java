/*
 * Reads the whole file at $path and returns a Triple of its byte count, a MIME type derived from
 * its name by the activity, and its Base64 text with no line breaks. A path that is not a regular
 * file gives null, as does any exception while opening, reading or encoding.
 */
package app.tools;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

import kotlin.Triple;

import me.zhanghai.android.files.tools.Base64ToolActivity;

public final class EncodeFileTask extends Y3.i_2 implements e4.p_2 {
    public final String $path;
    public final Base64ToolActivity this$0;

    public EncodeFileTask(String path, kotlin.coroutines.Continuation continuation, Base64ToolActivity base64ToolActivity) {
        super(2, continuation);
        this.$path = path;
        this.this$0 = base64ToolActivity;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((EncodeFileTask) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new EncodeFileTask(this.$path, continuation, this.this$0);
    }

    @Override
    public final Object k(Object result) {
        byte[] bytes;
        A9.k_2.R1(result);
        try {
            File file = new File(this.$path);
            if (!file.isFile()) {
                return null;
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                // c0 receives the stream with the read failure before that failure is rethrown, or
                // with null after a successful read, in both cases before the result is built.
                bytes = p2.a_2.u1(fileInputStream);
            } catch (Throwable th) {
                A9.k_2.c0(fileInputStream, th);
                throw th;
            }
            A9.k_2.c0(fileInputStream, null);
            return new Triple(Long.valueOf((long) bytes.length), Base64ToolActivity.getMimeTypeFromName(this.this$0, file.getName()), Base64.encodeToString(bytes, 2));
        } catch (Exception unused) {
            return null;
        }
    }
}
