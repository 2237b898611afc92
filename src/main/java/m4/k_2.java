package m4;

/** Kotlin text helpers under the names the project code calls. */
public class k_2 {

    protected k_2() {
    }

    private static boolean regionMatches(CharSequence text, int offset, CharSequence other,
            boolean ignoreCase) {
        if (offset < 0 || offset + other.length() > text.length()) {
            return false;
        }
        return text.toString().regionMatches(ignoreCase, offset, other.toString(), 0, other.length());
    }

    /** contains(other, ignoreCase). */
    public static boolean O2(CharSequence text, CharSequence other, boolean ignoreCase) {
        for (int i = 0; i + other.length() <= text.length(); i++) {
            if (regionMatches(text, i, other, ignoreCase)) {
                return true;
            }
        }
        return false;
    }

    /** contains(char). */
    public static boolean P2(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    /** endsWith(suffix, ignoreCase). */
    public static boolean Q2(String text, String suffix, boolean ignoreCase) {
        return regionMatches(text, text.length() - suffix.length(), suffix, ignoreCase);
    }

    /** endsWith(char). */
    public static boolean R2(CharSequence text, char c) {
        return text.length() > 0 && text.charAt(text.length() - 1) == c;
    }

    /** equals(other, ignoreCase = true). */
    public static boolean S2(String text, String other) {
        return text == null ? other == null : text.equalsIgnoreCase(other);
    }

    /** lastIndex. */
    public static int T2(CharSequence text) {
        return text.length() - 1;
    }

    /** isBlank. */
    public static boolean Z2(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!A9.k_2.h1(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * lastIndexOf(char, startIndex, ignoreCase). Bit 2 of mask starts at the last index, bit 4
     * matches case.
     */
    public static int a3(CharSequence text, char c, int startIndex, int mask) {
        int start = (mask & 2) != 0 ? text.length() - 1 : startIndex;
        return text.toString().lastIndexOf(c, start);
    }

    /** startsWith(prefix, startIndex, ignoreCase). */
    public static boolean n3(String text, String prefix, int startIndex, boolean ignoreCase) {
        return regionMatches(text, startIndex, prefix, ignoreCase);
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean o3(String text, String prefix, boolean ignoreCase) {
        return regionMatches(text, 0, prefix, ignoreCase);
    }

    /** substringAfterLast(delimiter, missingDelimiterValue). */
    public static String s3(String text, char delimiter, String missingDelimiterValue) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missingDelimiterValue : text.substring(index + 1);
    }

    /** trim: drops whitespace at both ends. */
    public static CharSequence v3(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && A9.k_2.h1(text.charAt(start))) {
            start++;
        }
        while (end >= start && A9.k_2.h1(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** trimEnd: drops whitespace at the end. */
    public static CharSequence w3(CharSequence text) {
        int end = text.length() - 1;
        while (end >= 0 && A9.k_2.h1(text.charAt(end))) {
            end--;
        }
        return text.subSequence(0, end + 1);
    }
}
