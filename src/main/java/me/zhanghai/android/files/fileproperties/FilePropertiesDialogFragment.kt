/*
 * Chooses property tabs from the file's MIME type and from whether it is a regular file, and shows
 * their titles in a TabLayout above a container. Picking a tab swaps the matching fragment from
 * FilePropertiesTabFactory into the container. The file comes from the arguments that newInstance
 * stores. The view model is also built through the factory, and its loader is observed to keep the
 * dialog title on the loaded file's name.
 */
package me.zhanghai.android.files.fileproperties

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fileinfo.FilePropertiesTabFactory
import app.fileinfo.FilePropertiesViewModel
import app.support.ValueResult
import com.google.android.material.tabs.TabLayout
import me.zhanghai.android.files.R
import me.zhanghai.android.files.file.FileItem
import util.getArgs
import util.putArgs
import java.nio.file.Files

/** The properties of a file, in the tabs that fit its type; the title follows the file. */
class FilePropertiesDialogFragment : AppCompatDialogFragment() {

    val args: Args
        get() = Args(getArgs())

    val viewModel: FilePropertiesViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (FilePropertiesTabFactory(this@FilePropertiesDialogFragment, 5).a() as e4.a_2).a() as T
        }).get(FilePropertiesViewModel::class.java)
    }

    /** The indices of the tabs of FilePropertiesTabFactory that fit the file. */
    val tabIndices: List<Int> by lazy {
        // Each index appears at most once, in a fixed order, and indexes both TAB_TITLES and the
        // factory. A regular image/png file gives [0, 4]. A file that matches none of the checks
        // gives an empty list, so there are no tabs and no content.
        val file = args.file
        val type = file.mimeType.value
        listOfNotNull(
            0.takeIf { type.startsWith("image/") },
            1.takeIf { type.startsWith("audio/") },
            2.takeIf { type.startsWith("video/") },
            3.takeIf { type == "application/vnd.android.package-archive" },
            4.takeIf { Files.isRegularFile(file.path.path) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabLayout = TabLayout(context)
        // Tabs are added unselected, so adding them fires no listener. A tab position maps back
        // through tabIndices: position 1 of [0, 4] shows factory tab 4.
        tabIndices.forEach { tabLayout.addTab(tabLayout.newTab().setText(TAB_TITLES[it]), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tabIndices[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val tabContainer = FrameLayout(context).apply { id = R.id.file_properties_tab_container }
        // After recreation the child fragment manager brings back the tab that was shown, so only
        // a first creation puts in the first tab.
        if (savedInstanceState == null && tabIndices.isNotEmpty()) {
            showTab(tabIndices[0])
        }
        viewModel.loader.observe(viewLifecycleOwner) { result ->
            val file = (result as? ValueResult<*>)?.value as? FileItem
            // Loading or failed results carry no FileItem, so the title stays as it was.
            if (file != null) {
                dialog?.setTitle(file.name)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            // A height of 0 with weight 1 lets the container take all the space below the tabs.
            addView(tabContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun showTab(index: Int) {
        childFragmentManager.beginTransaction()
            .replace(R.id.file_properties_tab_container, FilePropertiesTabFactory(this, index).a() as Fragment)
            .commit()
    }

    class Args(@JvmField val file: FileItem)

    companion object {
        private val TAB_TITLES = intArrayOf(
            R.string.file_properties_image, R.string.file_properties_audio, R.string.file_properties_video,
            R.string.file_properties_apk, R.string.file_properties_checksum
        )

        fun newInstance(file: FileItem) = FilePropertiesDialogFragment().putArgs(file, FileItem::class)
    }
}
