/*
 * Reads from an XmlPullParser that is positioned on an element. c names that element; d collects
 * the element's direct text and leaves the parser on its closing tag.
 */
package C0;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reading WebDAV XML. */
public final class v_2 {

    private v_2() {
    }

    /** The qualified name of the element the parser is at. */
    public static o_2 c(XmlPullParser parser) {
        return new o_2(parser.getNamespace(), parser.getName());
    }

    /** The text of the element the parser is at, or null when it has none; ends at its end tag. */
    public static String d(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = null;
        // Precondition: the parser is on the element's START_TAG, so this depth identifies the
        // element and its matching END_TAG.
        int depth = parser.getDepth();
        int eventType = parser.getEventType();
        while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            // Text directly inside the element reports the element's own depth, while text inside
            // child elements is deeper and is skipped. Chunks split by a child, as in
            // <a>x<b/>y</a>, are joined into xy.
            if (eventType == XmlPullParser.TEXT && parser.getDepth() == depth) {
                text = text == null ? parser.getText() : text + parser.getText();
            }
            eventType = parser.next();
        }
        return text;
    }
}
