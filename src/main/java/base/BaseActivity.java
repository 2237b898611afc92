/*
 * Gives subclasses short forwarding methods over AppCompatActivity for the toolbar, the action bar
 * and result launchers, and makes Up finish the activity.
 */
package base;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** The base of the app's activities. */
public abstract class BaseActivity extends AppCompatActivity {

    /** setSupportActionBar. */
    public final void t(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The support action bar, or null. */
    public final p2.a_2 p() {
        ActionBar actionBar = getSupportActionBar();
        // A new p2.a_2 is made around the bar on every call, so results should not be compared by
        // identity. The result is null when no action bar is set.
        return actionBar != null ? new p2.a_2(actionBar) : null;
    }

    /** registerForActivityResult, callback first. */
    public final <I, O> ActivityResultLauncher<I> h(ActivityResultCallback<O> callback,
            ActivityResultContract<I, O> contract) {
        // The arguments are swapped into the platform's order. As with any
        // registerForActivityResult call, this must happen before the activity is started.
        return registerForActivityResult(contract, callback);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity rather than navigating to a parent; returning true reports that
        // the event was handled.
        finish();
        return true;
    }
}
