/*
 * Handles activity results for the tool screens, with action choosing both the branch and the
 * expected type of target. Action 0 and the default branch each take a j3.r_2 path, turn on
 * loading and start an encode or hash job. Actions 1 and 2 take a Uri and start a job that writes
 * the Base64 output text or the image bytes. Each job is handed to p2.a_2.a1 with I6.b_2.o1 of the
 * activity, and a null result does nothing.
 */
package app.tools;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import base.BaseActivity;

import me.zhanghai.android.files.tools.Base64ToolActivity;
import me.zhanghai.android.files.tools.FileHashActivity;

import kotlin.text.Charsets;

public final class ToolResultHandler implements ActivityResultCallback {
    public final int action;
    public final BaseActivity target;

    public ToolResultHandler(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        BaseActivity activity = this.target;

        // target must be a Base64ToolActivity for actions 0 to 2 and a FileHashActivity otherwise,
        // or the cast throws a ClassCastException.
        switch (this.action) {
            case 0: {
                Base64ToolActivity base64ToolActivity = (Base64ToolActivity) activity;
                j3.r_2 path = (j3.r_2) obj;
                int defaultMode = Base64ToolActivity.DEFAULT_MODE;
                P1.a_2.i("this$0", base64ToolActivity);
                if (path != null) {
                    base64ToolActivity.setLoading(true);
                    EncodeUriJob job = new EncodeUriJob(path, null, base64ToolActivity);
                    p2.a_2.a1(I6.b_2.o1(base64ToolActivity), null, null, job, 3);
                }
                return;
            }

            case 1: {
                Base64ToolActivity base64ToolActivity2 = (Base64ToolActivity) activity;
                Uri uri = (Uri) obj;
                int defaultMode = Base64ToolActivity.DEFAULT_MODE;
                P1.a_2.i("this$0", base64ToolActivity2);
                // Nothing is written while base64Data is empty; otherwise the output text, not
                // base64Data itself, is encoded as UTF-8 and written.
                if (uri != null && base64ToolActivity2.base64Data.length() > 0) {
                    byte[] bytes = base64ToolActivity2.getOutputText().getBytes(Charsets.UTF_8);
                    P1.a_2.h("getBytes(...)", bytes);
                    WriteUriJob job = new WriteUriJob(uri, null, base64ToolActivity2, bytes);
                    p2.a_2.a1(I6.b_2.o1(base64ToolActivity2), null, null, job, 3);
                }
                return;
            }

            case 2: {
                Base64ToolActivity base64ToolActivity3 = (Base64ToolActivity) activity;
                Uri uri2 = (Uri) obj;
                int defaultMode = Base64ToolActivity.DEFAULT_MODE;
                P1.a_2.i("this$0", base64ToolActivity3);
                byte[] imageData = base64ToolActivity3.imageData;
                // Without image bytes in the activity there is nothing to save, so the Uri is
                // ignored.
                if (uri2 != null && imageData != null) {
                    WriteUriJob job = new WriteUriJob(uri2, null, base64ToolActivity3, imageData);
                    p2.a_2.a1(I6.b_2.o1(base64ToolActivity3), null, null, job, 3);
                }
                return;
            }

            default: {
                FileHashActivity fileHashActivity = (FileHashActivity) activity;
                j3.r_2 path = (j3.r_2) obj;
                int defaultIndex = FileHashActivity.DEFAULT_INDEX;
                P1.a_2.i("this$0", fileHashActivity);
                if (path != null) {
                    // Loading is switched on before the job starts; the two write branches leave
                    // the loading state unchanged.
                    fileHashActivity.setLoading(true);
                    HashUriJob job = new HashUriJob(path, null, fileHashActivity);
                    p2.a_2.a1(I6.b_2.o1(fileHashActivity), null, null, job, 3);
                }
                return;
            }
        }
    }
}
