package D0;

import java.util.ArrayList;
import java.util.List;

/** The address data types that a CardDAV address book supports. */
public final class B_2 {

    public final List<n6.w_2> a = new ArrayList<>();
}
