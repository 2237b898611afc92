/*
 * Wraps a picked Uri and supplies the activity-result contract that produces one from an
 * open-document pick.
 */
package document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import me.zhanghai.android.files.file.MimeType

/** A document the user picked, readable through its Uri. */
class PickedDocument(val uri: Uri) {

    /** Picks a document of one of the MIME types; the result is null when nothing was picked. */
    class Contract : ActivityResultContract<List<MimeType>, PickedDocument?>() {

        /**
         * For example, [image/png] sets type image/png. An empty list or two types give
         * MimeType.ANY. The extra always lists every value, so filtering by several types relies
         * on the extra.
         */
        override fun createIntent(context: Context, input: List<MimeType>): Intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.singleOrNull()?.value ?: MimeType.ANY)
                .putExtra(Intent.EXTRA_MIME_TYPES, input.map { it.value }.toTypedArray())

        /**
         * takeIf drops the Uri of a non-OK result. A cancelled pick, a missing intent or missing
         * data all give null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PickedDocument? =
            intent?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { PickedDocument(it) }
    }
}
