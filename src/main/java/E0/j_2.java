package E0;

import java.util.ArrayList;
import java.util.List;

/** The calendar data types that a CalDAV calendar supports. */
public final class j_2 {

    public final List<n6.w_2> a = new ArrayList<>();
}
