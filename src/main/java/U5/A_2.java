package U5;

import okhttp3.MediaType;

/** Media type helpers that the project code calls under this name. */
public final class A_2 {

    private A_2() {
    }

    /** The media type the text names, or null when it is not one. */
    public static n6.w_2 t(String text) {
        MediaType mediaType = MediaType.parse(text);
        return mediaType != null ? new n6.w_2(mediaType) : null;
    }
}
