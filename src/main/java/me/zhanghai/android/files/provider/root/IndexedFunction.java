/*
 * Applies a function chosen by index at construction to one value. An index outside 9 to 13 throws
 * IllegalStateException on every call. All case changes use Locale.ROOT, and capitalize walks code
 * points, so characters outside the BMP stay whole.
 */
package me.zhanghai.android.files.provider.root;

import java.util.Locale;

/**
 * A function picked by index: 9 writes a byte as two lower-case hex digits; 10 to 13 change the
 * case of a text: 10 sentence case, 11 lower case, 12 title case, 13 upper case.
 */
public class IndexedFunction implements e4.l_2 {

    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public Object f(Object value) {
        switch (index) {
            case 9:
                // Masking turns negative bytes into their unsigned values, so -1 gives "ff" and 10
                // gives "0a".
                return String.format(Locale.ROOT, "%02x", ((Byte) value) & 0xff);
            case 10:
                return capitalize((String) value, false);
            case 11:
                return ((String) value).toLowerCase(Locale.ROOT);
            case 12:
                return capitalize((String) value, true);
            case 13:
                return ((String) value).toUpperCase(Locale.ROOT);
            default:
                throw new IllegalStateException("No function " + index);
        }
    }

    /**
     * Lower-cases the text and upper-cases the first letter of each word (after white space) or of
     * each sentence (after . ! ? and their full-width forms).
     */
    private static String capitalize(String text, boolean words) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean start = true;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            // Only a letter is capitalised, and a leading digit ends the start too. Title case
            // therefore turns "3RD place" into "3rd Place".
            if (start && Character.isLetter(c)) {
                builder.appendCodePoint(Character.toUpperCase(c));
                start = false;
            } else {
                builder.appendCodePoint(Character.toLowerCase(c));
                if (Character.isLetterOrDigit(c)) {
                    start = false;
                }
            }
            // This check runs after the character is appended, so the mark itself is kept and the
            // next letter is capitalised. Spaces and other non-alphanumerics keep start set.
            // Sentence case therefore turns "hi. YOU" into "Hi. You".
            if (words ? Character.isWhitespace(c) : ".!?。！？".indexOf(c) >= 0) {
                start = true;
            }
        }
        return builder.toString();
    }
}
