/*
 * Holds what one ImageDecoder decode needs: the image bytes, options carrying a Context, and a
 * flag for GIF frame delays. b turns the bytes into a platform source.
 */
package H0;

import android.content.Context;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Decodes an image with the platform ImageDecoder; c asks for GIF frame delays to be kept at a minimum. */
public final class z_2 {

    public final A_2 a;
    public final Options b;
    public final boolean c;

    public z_2(A_2 source, Options options, boolean enforceMinimumFrameDelay) {
        this.a = source;
        this.b = options;
        this.c = enforceMinimumFrameDelay;
    }

    /** The platform source for the image's bytes. */
    public static ImageDecoder.Source b(z_2 decoder, A_2 source) throws IOException {
        // Reads every remaining byte into memory and wraps that array. The A_2 source is drained
        // afterwards, so a second call would get an empty array.
        return ImageDecoder.createSource(ByteBuffer.wrap(source.g().readByteArray()));
    }

    /** What a decode needs besides the image. */
    public static final class Options {

        /**
         * The Context is stored as passed.
         */
        public final Context a;

        public Options(Context context) {
            this.a = context;
        }
    }
}
