package H0;

import android.graphics.ImageDecoder;

/**
 * Keeps the ImageDecoder once the header is read, so that the caller can close it; the boolean
 * ref tells whether the image was decoded smaller than it is, which no option here asks for.
 */
public final class x_2 implements ImageDecoder.OnHeaderDecodedListener {

    public final f4.s_2 decoderRef;
    public final z_2 decoder;
    public final f4.p_2 sampledRef;

    public x_2(f4.s_2 decoderRef, z_2 decoder, f4.p_2 sampledRef) {
        this.decoderRef = decoderRef;
        this.decoder = decoder;
        this.sampledRef = sampledRef;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoderRef.c = imageDecoder;
    }
}
