/*
 * Subclasses supply the path and mode. Each new view gets a fresh loader built from them;
 * onDestroyView closes it and onRefresh reloads it. Every result redraws the whole tab: the
 * spinner, the swipe indicator, the error text and the selectable rows.
 */
package me.zhanghai.android.files.fileproperties

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.fileinfo.BindingFragment
import app.fileinfo.FilePropertiesLoader
import app.support.Failure
import app.support.LoadingValue
import j3.r_2

/**
 * A property tab: its loader (of mode) reads the properties in the background and reloads when the
 * file changes or the tab is swiped down. The properties are label-value rows.
 */
abstract class FilePropertiesTabFragment : BindingFragment() {

    abstract val path: r_2

    abstract val mode: Int

    lateinit var loader: FilePropertiesLoader
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = FilePropertiesLoader(path, mode)
        loader.observe(viewLifecycleOwner) { show(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loader.close()
    }

    override fun onRefresh() {
        loader.load()
    }

    private fun show(result: Any?) {
        val binding = binding
        val value = (result as? app.support.ValueResult<*>)?.value
        // A first load with no value yet shows the spinner. A reload that still holds a value
        // shows the swipe indicator instead.
        binding.progress.visibility = if (result is LoadingValue && value == null) View.VISIBLE else View.GONE
        binding.swipeRefreshLayout.isRefreshing = result is LoadingValue && value != null
        binding.errorText.visibility = if (result is Failure) View.VISIBLE else View.GONE
        binding.errorText.text = (result as? Failure)?.throwable?.toString()
        // Rows are rebuilt on every result, in the map's order, so an entry Width to 640 becomes
        // "Width：640". A result that is not a map leaves the list empty.
        binding.linearLayout.removeAllViews()
        (value as? Map<*, *>)?.forEach { (label, text) ->
            binding.linearLayout.addView(TextView(requireContext()).apply {
                this.text = "$label：$text"
                setTextIsSelectable(true)
            })
        }
    }
}
