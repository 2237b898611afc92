/*
 * Holds the media types of a CardDAV address book in a mutable list. The list starts empty and is
 * filled by callers.
 */
package D0;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/** The address data types that a CardDAV address book supports. */
public final class B_2 {

    public final List<MediaType> a = new ArrayList<>();
}
