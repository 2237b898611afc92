package app.announcement;

import androidx.appcompat.app.AppCompatActivity;

import me.zhanghai.android.files.R;

/**
 * 展示下载对话框。
 */
public final class DownloadDialogKt {
	/**
	 * A missing current SHA-256 is shown as empty beside the expected one. The download button
	 * ends the process after trying the link.
	 */
	public static final void showDownloadDialog(AppCompatActivity activity, SignatureInfo info) {
		String currentSha256 = F4.g_2.k0();
		if (currentSha256 == null) {
			currentSha256 = "";
		}

		h.l_2 builder = new h.l_2(activity);
		builder.h(R.string.dialog_download_title);
		String message = activity.getString(R.string.dialog_download_message,
				F4.g_2.z0(currentSha256),
				F4.g_2.z0(info.sha256));
		h.h_2 params = builder.a;
		params.f = message;
		params.m = false;
		builder.e(R.string.dialog_download_button, new DialogClickListener(activity, 0, info));
		builder.c(R.string.exit, new DialogActionListener(0, activity));
		builder.i();
	}
}
