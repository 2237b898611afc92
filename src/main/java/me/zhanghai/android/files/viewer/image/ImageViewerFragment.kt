/*
 * Pages through a list of images and lets the user delete the shown one after a prompt. onCreate
 * takes the paths from saved state when there is any, and from the arguments otherwise.
 * onCreateView hands the paths to ImagePagerAdapter inside a ViewPager2 and, on a fresh start
 * only, jumps to the requested page. The first view creation and every page change refresh the
 * activity title. ImagePagerAdapter decodes each page's image with a sample size chosen so that
 * neither side exceeds 2048 pixels.
 */
package me.zhanghai.android.files.viewer.image

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.SimpleListAdapter
import fragments.showAsChild
import j3.r_2
import me.zhanghai.android.files.R
import recycler.ViewHolder
import util.getArgs
import util.parcelableCreator
import util.putArgs
import util.readPath
import util.writePath
import viewer.ConfirmDeleteListener
import java.nio.file.Paths

/** Shows images one per page; the menu deletes the shown image after asking. */
class ImageViewerFragment : Fragment(), ConfirmDeleteListener {

    /**
     * Saved as path strings in onSaveInstanceState; after recreation those strings rebuild the
     * list instead of the arguments.
     */
    lateinit var paths: MutableList<r_2>
        private set

    val adapter = ImagePagerAdapter()

    lateinit var binding: Binding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Saved strings go back through Paths.get and r_2; without saved state, the argument list
        // is copied into a new mutable list.
        paths = savedInstanceState?.getStringArrayList(KEY_PATHS)?.map { r_2(Paths.get(it)) }?.toMutableList()
            ?: getArgs<Args>().paths.toMutableList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(ViewPager2(inflater.context))
        adapter.replace(paths)
        binding.viewPager.adapter = adapter
        // After recreation ViewPager2 restores its own page, so the starting position is applied
        // only on a fresh start; false skips the scroll animation.
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(getArgs<Args>().position, false)
        }
        // The callback is registered after the initial jump, so the first title is set by
        // onViewCreated and later ones by page selection.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateTitle()
        })
        return binding.viewPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateTitle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_PATHS, ArrayList(paths.map { it.toString() }))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.file_delete)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != MENU_DELETE) {
            return super.onOptionsItemSelected(item)
        }
        confirmDelete()
        return true
    }

    fun confirmDelete() {
        // The current page index picks the path, so paths and the adapter's items must stay in the
        // same order.
        ConfirmDeleteDialogFragment.newInstance(paths[binding.viewPager.currentItem]).showAsChild(this)
    }

    /** Shows the name of the current image and its place among the images. */
    fun updateTitle() {
        val position = binding.viewPager.currentItem
        // Returns without changing the title when no path exists at the position, for example when
        // the list is empty.
        val path = paths.getOrNull(position) ?: return
        // With 5 paths on position 2, the title is the name followed by (3/5); the result of o()
        // is used when non-null, else the whole path.
        requireActivity().title = "${(path.o() ?: path)} (${position + 1}/${paths.size})"
    }

    class Binding(val viewPager: ViewPager2)

    class Args(val paths: List<r_2>, val position: Int) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count is written first so that CREATOR knows how many paths to read before the
            // position.
            dest.writeInt(paths.size)
            paths.forEach { dest.writePath(it) }
            dest.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR = parcelableCreator { parcel -> Args(List(parcel.readInt()) { parcel.readPath() }, parcel.readInt()) }
        }
    }

    companion object {
        private const val KEY_PATHS = "paths"
        private const val MENU_DELETE = Menu.FIRST

        fun newInstance(paths: List<r_2>, position: Int) =
            ImageViewerFragment().putArgs(Args(paths, position), Args::class)
    }
}

/** The pages of the image viewer: one image each, scaled down to at most 2048 pixels a side. */
class ImagePagerAdapter : SimpleListAdapter() {

    /**
     * Each page is a plain ImageView that fills the pager, because ViewPager2 requires pages that
     * match its size.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder =
        object : ViewHolder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = getItemAt(position).toString()
        // The first decode only reads the image size into outWidth and outHeight.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file, options)
        options.inJustDecodeBounds = false
        // inSampleSize starts at 0, hence coerceAtLeast(1). The sample size doubles until the
        // longer side divided by it is at most 2048: for 6000 by 4000 the side goes 6000, 3000,
        // 1500, and the loop stops at a sample size of 4.
        while (maxOf(options.outWidth, options.outHeight) / options.inSampleSize.coerceAtLeast(1) > 2048) {
            options.inSampleSize = options.inSampleSize.coerceAtLeast(1) * 2
        }
        (holder.itemView as ImageView).setImageBitmap(BitmapFactory.decodeFile(file, options))
    }
}
