/*
 * Holds the media types of a CalDAV calendar in a mutable list. The list starts empty and is
 * filled by callers.
 */
package E0;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/** The calendar data types that a CalDAV calendar supports. */
public final class j_2 {

    public final List<MediaType> a = new ArrayList<>();
}
