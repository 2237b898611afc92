package app.util.misc;

import android.content.Context;

/** {@link h.l_2} under its other name. */
public final class l_2 extends h.l_2 {

    public l_2(Context context) {
        super(context);
    }
}
