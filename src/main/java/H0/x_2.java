/*
 * Header callback for ImageDecoder. When the header is read, it stores the platform decoder in
 * decoderRef.element and does nothing with the image info or source.
 */
package H0;

import android.graphics.ImageDecoder;

import kotlin.jvm.internal.Ref;

/**
 * Keeps the ImageDecoder once the header is read, so that the caller can close it; the boolean
 * ref tells whether the image was decoded smaller than it is, which no option here asks for.
 */
public final class x_2 implements ImageDecoder.OnHeaderDecodedListener {

    public final Ref.ObjectRef decoderRef;
    public final z_2 decoder;
    public final Ref.BooleanRef sampledRef;

    public x_2(Ref.ObjectRef decoderRef, z_2 decoder, Ref.BooleanRef sampledRef) {
        this.decoderRef = decoderRef;
        this.decoder = decoder;
        this.sampledRef = sampledRef;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // ImageDecoder calls this after reading the header and before decoding pixels, so the ref
        // is set whenever decoding gets that far.
        decoderRef.element = imageDecoder;
    }
}
