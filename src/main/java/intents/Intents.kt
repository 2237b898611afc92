/*
 * Builds view intents for local files, which are served as content Uris by the file provider.
 */
package intents

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import j3.r_2
import me.zhanghai.android.files.app.FilesApplication

const val FILE_PROVIDER_AUTHORITY = "me.zhanghai.android.files.file_provider"

/** A content Uri of the app's file provider for a local file. */
fun r_2.toFileProviderUri(): Uri =
    FileProvider.getUriForFile(FilesApplication.instance, FILE_PROVIDER_AUTHORITY, path.toFile())

fun Uri.createViewIntent(mimeType: String): Intent =
    Intent(Intent.ACTION_VIEW).setDataAndType(this, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

fun Intent.withChooser(): Intent = Intent.createChooser(this, null)
