/*
 * Turns $bytes into a Bitmap with BitmapFactory, returning null when decoding throws;
 * BitmapFactory itself also returns null for data it cannot decode. e runs k on a fresh copy that
 * g builds for the given continuation.
 */
package app.tools;

import android.graphics.BitmapFactory;

public final class DecodeImageTask extends Y3.i_2 implements e4.p_2 {
    public final byte[] $bytes;

    public DecodeImageTask(byte[] bytes, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$bytes = bytes;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((DecodeImageTask) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new DecodeImageTask(this.$bytes, continuation);
    }

    @Override
    public final Object k(Object result) {
        A9.k_2.R1(result);
        try {
            byte[] bytes = this.$bytes;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception unused) {
            return null;
        }
    }
}
