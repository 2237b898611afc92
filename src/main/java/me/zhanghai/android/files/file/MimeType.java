package me.zhanghai.android.files.file;

/** A MIME type such as "image/*". */
public final class MimeType {

    public static final String ANY = "*/*";
    public static final String IMAGE_ANY = "image/*";

    public final String value;

    /**
     * The value is stored as given, without lower-casing or checking its form.
     */
    public MimeType(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MimeType && value.equals(((MimeType) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
