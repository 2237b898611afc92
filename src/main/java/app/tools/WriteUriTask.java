/*
 * Writes $bytes to $uri through the activity's ContentResolver and returns a Boolean: false when
 * opening or writing throws, true otherwise.
 */
package app.tools;

import android.net.Uri;

import java.io.OutputStream;

import me.zhanghai.android.files.tools.Base64ToolActivity;

public final class WriteUriTask extends Y3.i_2 implements e4.p_2 {
    public final Base64ToolActivity this$0;
    public final Uri $uri;
    public final byte[] $bytes;

    /**
     * The argument order differs from the field order; g passes the arguments back in the same
     * order: uri, continuation, activity, bytes.
     */
    public WriteUriTask(Uri uri, kotlin.coroutines.Continuation continuation, Base64ToolActivity base64ToolActivity, byte[] bytes) {
        super(2, continuation);
        this.this$0 = base64ToolActivity;
        this.$uri = uri;
        this.$bytes = bytes;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((WriteUriTask) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new WriteUriTask(this.$uri, continuation, this.this$0, this.$bytes);
    }

    @Override
    public final Object k(Object result) {
        byte[] bytes;
        A9.k_2.R1(result);
        try {
            OutputStream openOutputStream = this.this$0.getContentResolver().openOutputStream(this.$uri);
            // A null stream skips both the write and the c0 call.
            if (openOutputStream != null) {
                bytes = this.$bytes;
                try {
                    // The whole array goes in one write. c0 then receives the stream, either with
                    // the write error before it is rethrown to the outer catch or with null on
                    // success.
                    openOutputStream.write(bytes);
                } catch (Throwable th) {
                    A9.k_2.c0(openOutputStream, th);
                    throw th;
                }
                A9.k_2.c0(openOutputStream, null);
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
