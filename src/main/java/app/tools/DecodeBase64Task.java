/*
 * Decodes $text from Base64 with the DEFAULT flag and returns the byte array, or null if decoding
 * throws. e builds a fresh copy bound to the given continuation through g and runs its body k.
 */
package app.tools;

import android.util.Base64;

public final class DecodeBase64Task extends Y3.i_2 implements e4.p_2 {
    public final String $text;

    public DecodeBase64Task(String text, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$text = text;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((DecodeBase64Task) g(scope, (kotlin.coroutines.Continuation) continuation)).k(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
        return new DecodeBase64Task(this.$text, continuation);
    }

    @Override
    public final Object k(Object result) {
        A9.k_2.R1(result);
        try {
            return Base64.decode(this.$text, 0);
        } catch (Exception unused) {
            return null;
        }
    }
}
