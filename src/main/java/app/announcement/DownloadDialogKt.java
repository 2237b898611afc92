/*
 * Shows a dialog that cannot be cancelled. It puts the current sha256 and the expected sha256 from
 * the signature info into one message and offers a download button or an exit button.
 */
package app.announcement;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import me.zhanghai.android.files.R;

/**
 * 展示下载对话框。
 */
public final class DownloadDialogKt {
	public static final void showDownloadDialog(AppCompatActivity activity, SignatureInfo info) {
		// A null value becomes "", so the message formatter always receives a string.
		String currentSha256 = F4.g_2.k0();
		if (currentSha256 == null) {
			currentSha256 = "";
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.dialog_download_title);
		// Both hashes pass through F4.g_2.z0 before being placed into the message resource.
		String message = activity.getString(R.string.dialog_download_message,
				F4.g_2.z0(currentSha256),
				F4.g_2.z0(info.sha256));
		builder.setMessage(message);
		// Back presses and outside taps are ignored, so the dialog closes only through one of the
		// two buttons; the download button uses listener mode 0, which ends the process.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.dialog_download_button, new DialogClickListener(activity, 0, info));
		builder.setNegativeButton(R.string.exit, new DialogActionListener(0, activity));
		builder.show();
	}
}
