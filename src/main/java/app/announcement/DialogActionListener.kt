/*
 * Handles clicks for many dialogs through one OnClickListener class: kind picks a branch, and
 * target is cast to the fragment or activity type that branch expects, so a mismatched kind and
 * target pair throws ClassCastException on click. For the list dialogs (kinds 2, 5 and 7), which
 * is used as the index of the clicked item.
 */
package app.announcement

import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OneShotPreDrawListener

import editor.ConfirmCloseDialogFragment
import editor.ConfirmCloseListener
import editor.ConfirmReloadDialogFragment
import editor.ConfirmReloadListener

import files.FileUtils

import fragments.finish
import fragments.showToast
import fragments.startActivitySafe

import intents.createViewIntent
import intents.toFileProviderUri
import intents.withChooser

import java.io.IOException

import jobqueue.FileJobs
import jobs.SetModeJob

import kotlin.system.exitProcess

import me.zhanghai.android.files.fileaction.ArchivePasswordDialogFragment
import me.zhanghai.android.files.filelist.OpenFileAsDialogFragment
import me.zhanghai.android.files.fileproperties.permission.SetModeDialogFragment
import me.zhanghai.android.files.fileproperties.permission.SetPrincipalDialogFragment
import me.zhanghai.android.files.provider.common.AbstractPosixFileAttributes
import me.zhanghai.android.files.storage.AddStorageDialogFragment
import me.zhanghai.android.files.storage.EditExternalStorageShortcutDialogFragment
import me.zhanghai.android.files.ui.MaterialListPreferenceDialogFragmentCompat
import me.zhanghai.android.files.viewer.image.ConfirmDeleteDialogFragment
import me.zhanghai.android.files.viewer.image.ImageViewerFragment
import me.zhanghai.android.files.viewer.text.TextEditorFragment

import app.settings.AiSettings

import states.Success

import util.putPathExtra
import util.valueCompat

import viewer.ConfirmDeleteListener

// Shared click listener; kind selects the action run on target.
class DialogActionListener(val kind: Int, val target: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as AppCompatActivity
                try {
                    // Any exception here is ignored so that the process kill below still runs.
                    activity.finishAffinity()
                } catch (_: Exception) {
                }
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }

            1 -> {
                val fragment = target as ArchivePasswordDialogFragment
                fragment.finish()
            }

            2 -> {
                val fragment = target as OpenFileAsDialogFragment
                // which indexes MIME_TYPES; the second element of the chosen pair holds the MIME
                // type for the view intent.
                val mimeType = OpenFileAsDialogFragment.MIME_TYPES[which].second.value
                // The write grant lets the app that receives the content URI modify the file, not
                // only read it.
                val intent = fragment.args.path.toFileProviderUri().createViewIntent(mimeType)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.putPathExtra(fragment.args.path)
                fragment.startActivitySafe(intent.withChooser())
                fragment.finish()
            }

            3 -> {
                val fragment = target as SetModeDialogFragment
                val set = fragment.viewModel.mode.valueCompat
                val binding = fragment.binding
                val isChecked = binding.recursiveCheck.isChecked
                // Without recursion, choosing the file's current mode does nothing; with recursion
                // the job is started even if the top file already has that mode.
                if (!isChecked) {
                    val posixAttrs = fragment.args.file.attributes as AbstractPosixFileAttributes
                    val mode = posixAttrs.mode()
                    if (set == mode) {
                        return
                    }
                }
                val binding1 = fragment.binding
                val isChecked1 = binding1.secondaryCheck.isChecked
                val path = fragment.args.file.path
                val context = fragment.requireContext()
                // The job receives the path, the new mode and both checkbox states, in that order.
                FileJobs.start(SetModeJob(path, set, isChecked, isChecked1), context)
            }

            4 -> {
                val fragment = target as SetPrincipalDialogFragment
                val id = fragment.viewModel.selectedId.valueCompat
                val binding = fragment.binding
                val isChecked = binding.recursiveCheck.isChecked
                // Same rule as kind 3: a non-recursive change to the file's current owner or group
                // is a no-op.
                if (!isChecked) {
                    val posixAttrs = fragment.args.file.attributes as AbstractPosixFileAttributes
                    val filePrincipal = fragment.getPrincipal(posixAttrs)
                    if (id == filePrincipal.id) {
                        return
                    }
                }
                val principals = fragment.viewModel.principals.valueCompat
                // The change is applied only once the principal list has loaded as Success and
                // still contains the selected id; otherwise the click does nothing.
                if (principals is Success) {
                    val foundPrincipal = principals.value.find { it.id == id } ?: return
                    fragment.setPrincipal(fragment.args.file.path, foundPrincipal, isChecked)
                }
            }

            5 -> {
                val fragment = target as AddStorageDialogFragment
                // which indexes STORAGE_TYPES; the pair's second element is the intent that opens
                // the chosen storage screen.
                val pair = AddStorageDialogFragment.STORAGE_TYPES[which]
                val intent = pair.second
                fragment.startActivitySafe(intent)
                fragment.finish()
            }

            6 -> {
                val fragment = target as EditExternalStorageShortcutDialogFragment
                val storage = fragment.args.storage
                val storages = AiSettings.STORAGES
                val shortcuts = storages.valueCompat.toMutableList()
                // removeAll drops every entry equal to this storage, duplicates included, and the
                // shortened list is written back to the setting.
                shortcuts.removeAll { it == storage }
                storages.putValue(shortcuts)
                fragment.finish()
            }

            7 -> {
                val compat = target as MaterialListPreferenceDialogFragmentCompat
                // Stores the tapped index, then replays a positive-button click so the preference
                // dialog's own handler applies it; the dialog is then dismissed explicitly.
                compat.clickedDialogEntryIndex = which
                compat.onClick(di, DialogInterface.BUTTON_POSITIVE)
                di.dismiss()
            }

            8 -> {
                val fragment = target as ConfirmDeleteDialogFragment
                // The parent fragment must be an ImageViewerFragment, or the cast fails.
                val imageViewerFragment = fragment.requireParentFragment() as ConfirmDeleteListener as ImageViewerFragment
                val path = fragment.args.path
                try {
                    FileUtils.delete(path)
                } catch (e: IOException) {
                    e.printStackTrace()
                    imageViewerFragment.showToast(e.toString())
                    return
                }
                // Every occurrence of the deleted path is removed, not only the first.
                imageViewerFragment.paths.removeAll(listOf(path))
                // Deleting the last remaining image closes the viewer.
                if (imageViewerFragment.paths.isEmpty()) {
                    imageViewerFragment.finish()
                } else {
                    val adapter = imageViewerFragment.adapter
                    adapter.replace(imageViewerFragment.paths)
                    val binding = imageViewerFragment.binding
                    // Example: with 3 paths, viewing index 2 and deleting it leaves lastIndex 1,
                    // so the pager is moved back to 1.
                    if (binding.viewPager.currentItem > imageViewerFragment.paths.lastIndex) {
                        val binding1 = imageViewerFragment.binding
                        binding1.viewPager.setCurrentItem(imageViewerFragment.paths.lastIndex)
                    }
                    imageViewerFragment.updateTitle()
                    val binding2 = imageViewerFragment.binding
                    // Schedules one more title refresh before the pager's next draw, after the
                    // replaced adapter content has been laid out.
                    OneShotPreDrawListener.add(
                        binding2.viewPager,
                        me.zhanghai.android.files.viewer.image.TitleUpdateRunnable(binding2.viewPager, imageViewerFragment, 8)
                    )
                }
            }

            9 -> {
                val fragment = target as ConfirmCloseDialogFragment
                // Confirming the close finishes the editor's whole activity.
                val textEditorFragment = fragment.requireParentFragment() as ConfirmCloseListener as TextEditorFragment
                textEditorFragment.requireActivity().finish()
            }

            else -> {
                // Every kind other than 0 to 9 lands here, so any unknown kind needs a
                // ConfirmReloadDialogFragment target.
                val fragment = target as ConfirmReloadDialogFragment
                val textEditorFragment = fragment.requireParentFragment() as ConfirmReloadListener as TextEditorFragment
                textEditorFragment.reload()
            }
        }
    }
}
