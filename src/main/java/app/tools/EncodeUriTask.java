/*
 * Encodes a j3.r_2 path the same way as the file task. The stream comes from j3.o_2.i(file).t with
 * no j3.q_2 options, and the Triple holds the byte count, a MIME type taken from the name of
 * file.o(), and Base64 text with no line breaks. Any exception yields null.
 */
package app.tools;

import android.util.Base64;

import java.io.InputStream;

import kotlin.Triple;

import me.zhanghai.android.files.tools.Base64ToolActivity;

public final class EncodeUriTask extends Y3.i_2 implements e4.p_2 {
    public final j3.r_2 $file;
    public final Base64ToolActivity this$0;

    public EncodeUriTask(j3.r_2 file, kotlin.coroutines.Continuation continuation, Base64ToolActivity base64ToolActivity) {
        super(2, continuation);
        this.$file = file;
        this.this$0 = base64ToolActivity;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((EncodeUriTask) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new EncodeUriTask(this.$file, continuation, this.this$0);
    }

    @Override
    public final Object k(Object result) {
        byte[] bytes;
        j3.r_2 file = this.$file;
        A9.k_2.R1(result);
        try {
            InputStream inputStream = j3.o_2.i(file).t(file, new j3.q_2[0]);
            try {
                bytes = p2.a_2.u1(inputStream);
            } catch (Throwable th) {
                // The stream goes to c0 with the error and the error is rethrown, so the outer
                // catch turns a read failure into null.
                A9.k_2.c0(inputStream, th);
                throw th;
            }
            A9.k_2.c0(inputStream, null);
            j3.r_2 namePath = file.o();
            String name;
            // When file.o() is null, the MIME lookup gets an empty name.
            if (namePath == null || (name = namePath.toString()) == null) {
                name = "";
            }
            return new Triple(Long.valueOf((long) bytes.length), Base64ToolActivity.getMimeTypeFromName(this.this$0, name), Base64.encodeToString(bytes, 2));
        } catch (Exception unused) {
            return null;
        }
    }
}
