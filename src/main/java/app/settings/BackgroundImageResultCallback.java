/*
 * Receives the image picker's result and does nothing when it is null. A picked document is
 * handed, together with the preference and the activity, to a runnable that is started on a newly
 * created thread, so the work on the document does not run on the thread that delivered the
 * result.
 */
package app.settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import check.Checks;
import document.PickedDocument;
import me.zhanghai.android.files.settings.BackgroundImagePreference;
import task.IndexedRunnable;

public final class BackgroundImageResultCallback implements ActivityResultCallback {
    public final AppCompatActivity activity;
    public final BackgroundImagePreference preference;

    public BackgroundImageResultCallback(BackgroundImagePreference preference, AppCompatActivity activity) {
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        PickedDocument document = (PickedDocument) result;
        BackgroundImagePreference preference = this.preference;
        Checks.checkParameterNotNull("this$0", preference);
        AppCompatActivity activity = this.activity;
        Checks.checkParameterNotNull("$activity", activity);
        if (document == null) {
            return;
        }
        new Thread(new IndexedRunnable(preference, document, activity, 5)).start();
    }
}
