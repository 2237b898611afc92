package h;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** An alert dialog builder whose message and cancel settings are set through its field a. */
public class l_2 extends AlertDialog.Builder {

    public final h_2 a = new h_2();

    public l_2(Context context) {
        super(context);
    }

    /** setTitle. */
    public l_2 h(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** setPositiveButton. */
    public l_2 e(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setNegativeButton. */
    public l_2 c(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** create, with the settings of a. */
    public AlertDialog a() {
        if (a.f != null) {
            setMessage(a.f);
        }
        setCancelable(a.m);
        if (a.n != null) {
            setOnCancelListener(a.n);
        }
        return create();
    }

    /** Creates and shows the dialog. */
    public AlertDialog i() {
        AlertDialog dialog = a();
        dialog.show();
        return dialog;
    }
}
