/*
 * One dialog button listener shared by several dialogs: mode picks the action, and target and
 * payload hold the two objects that action needs. Each mode casts them to fixed types, so a
 * mismatched pair fails with ClassCastException on click. Mode 0 opens the signature download link
 * and then ends the process, and mode 1 opens an update download link. Modes 2 and 3 hand a delete
 * or a replace to the parent file list. Mode 4 and any other value start a background task in the
 * Base64 or hash tool from an input field's trimmed text.
 */
package app.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.tools.FileHashTextCoroutine;

import app.tools.SaveDecodedFileTask;

import androidx.fragment.app.Fragment;

import P1.Intrinsics;

import java.util.List;

import jobqueue.FileJobs;

import me.zhanghai.android.files.file.FileItem;
import me.zhanghai.android.files.filejob.FileJobService;
import me.zhanghai.android.files.filelist.ConfirmDeleteFilesDialogFragment;
import me.zhanghai.android.files.filelist.ConfirmReplaceFileDialogFragment;
import me.zhanghai.android.files.filelist.FileItemSet;
import me.zhanghai.android.files.filelist.FileListFragment;
import me.zhanghai.android.files.tools.Base64ToolActivity;
import me.zhanghai.android.files.tools.FileHashActivity;

import kotlin.text.StringsKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final Object target;
	public final Object payload;

	/**
	 * Arguments come in the order target, mode, payload, which differs from the field order; the
	 * download dialog passes (activity, 0, info).
	 */
	public DialogClickListener(Object obj, int n, Object obj2) {
		this.mode = n;
		this.target = obj;
		this.payload = obj2;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Toast text used when a failed launch throws an exception with no message.
		String errStr = "无法打开链接";
		int mode = this.mode;
		Object payload2 = this.payload;
		Object v = this.target;
		switch (mode) {
			case 0: {
				Activity activity = (AppCompatActivity) v;
				SignatureInfo info = (SignatureInfo) payload2;

				Intrinsics.i("$activity", activity);
				Intrinsics.i("$info", info);

				String downloadUrl = info.downloadUrl;
				// A blank download URL skips opening the link, but the process is still ended
				// below.
				if (!StringsKt.isBlank(downloadUrl)) {
					try {
						// Failures such as no app able to handle the link are shown as a toast
						// instead of propagating, so the exit steps still run.
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
						activity.startActivity(intent);
					} catch (Exception e) {
						String errMsg = e.getMessage();
						Toast.makeText(activity, errMsg != null ? errMsg : errStr, Toast.LENGTH_SHORT).show();
					}
				}

				// Errors from finishAffinity are ignored, so killing the process is always
				// attempted.
				try {
					activity.finishAffinity();
				} catch (Exception ignored) {
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				// Ends the case for the compiler, so control can never fall into mode 1 even if
				// exit were to return.
				throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
			}
			case 1: {
				Activity activity = (AppCompatActivity) v;
				// Unlike mode 0, the process keeps running; a blank URL makes the click do
				// nothing.
				String downloadUrl = ((UpdateResult) payload2).url;
				if (!StringsKt.isBlank(downloadUrl)) {
					try {
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
						activity.startActivity(intent);
					} catch (Exception e) {
						String errMsg = e.getMessage();
						Toast.makeText(activity, errMsg != null ? errMsg : errStr, Toast.LENGTH_SHORT).show();
					}
				}
				return;
			}
			case 2: {
				Fragment dialog = (ConfirmDeleteFilesDialogFragment) v;
				FileItemSet fileItemSet = (FileItemSet) payload2;

				int i4 = ConfirmDeleteFilesDialogFragment.S2;
				Intrinsics.i("this$0", dialog);
				Intrinsics.i("$files", fileItemSet);
				// requireParentFragment throws when the dialog has no parent fragment, and the
				// cast requires that parent to be a FileListFragment.
				FileListFragment fileListFragment = (FileListFragment) dialog.requireParentFragment();
				FileJobService jobService = FileJobService.y;
				List list = FileListFragment.r0(fileItemSet);
				Context context = fileListFragment.requireContext();
				// The delete job is started with the converted file list before the fragment is
				// called with the same set and false.
				FileJobs.start(new L4.j_2(list), context);
				fileListFragment.p0().k(fileItemSet, false);
				return;
			}
			case 3: {
				Fragment dialog = (ConfirmReplaceFileDialogFragment) v;
				FileItem fileItem = (FileItem) payload2;

				int i4 = ConfirmReplaceFileDialogFragment.S2;
				Intrinsics.i("this$0", dialog);
				Intrinsics.i("$file", fileItem);
				((FileListFragment) dialog.requireParentFragment()).z0(p2.a_2.e0(fileItem));
				return;
			}
			case 4: {
				EditText editText = (EditText) v;
				Base64ToolActivity base64ToolActivity = (Base64ToolActivity) payload2;

				int i5 = Base64ToolActivity.DEFAULT_MODE;
				Intrinsics.i("$input", editText);
				Intrinsics.i("this$0", base64ToolActivity);
				// The input is trimmed; text that is empty after trimming starts nothing, and the
				// dialog simply closes.
				String headerValue = StringsKt.trim(editText.getText().toString()).toString();
				if (headerValue.length() > 0) {
					// The text is stored on the activity before loading is switched on and the
					// task is launched with the same text.
					base64ToolActivity.encodedText = headerValue;
					base64ToolActivity.setLoading(true);
					p2.a_2.a1(I6.b_2.o1(base64ToolActivity), null, null, new SaveDecodedFileTask(headerValue, null, base64ToolActivity), 3);
				}
				return;
			}
			// Covers any mode other than 0 to 4, and runs the hash tool in the same way as the
			// Base64 branch.
			default: {
				EditText editText = (EditText) v;
				FileHashActivity fileHashActivity = (FileHashActivity) payload2;

				int i6 = FileHashActivity.DEFAULT_INDEX;
				Intrinsics.i("$input", editText);
				Intrinsics.i("this$0", fileHashActivity);
				String signatureBytes = StringsKt.trim(editText.getText().toString()).toString();
				if (signatureBytes.length() > 0) {
					fileHashActivity.pathText = signatureBytes;
					fileHashActivity.setLoading(true);
					p2.a_2.a1(I6.b_2.o1(fileHashActivity), null, null, new FileHashTextCoroutine(signatureBytes, null, fileHashActivity), 3);
				}
				return;
			}
		}
	}
}
