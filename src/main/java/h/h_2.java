package h;

import android.content.DialogInterface;

/** What a dialog builder shows: f is the message, m whether it can be cancelled, n the cancel listener. */
public final class h_2 {

    public CharSequence f;
    public boolean m = true;
    public DialogInterface.OnCancelListener n;
}
