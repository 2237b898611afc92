/*
 * Gives the settings preferences a shared dialog for reordering a navigation list, and a way to
 * reach the hosting activity from any context. showNavigationListDialog puts the adapter in a
 * vertical RecyclerView and moves rows inside the adapter while they are dragged. When a drag ends
 * it calls onMoved once with the adapter's whole item list. The caller's build block runs on the
 * builder after the close button is set, so it can add buttons before the dialog is shown.
 */
package me.zhanghai.android.files.settings

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.NavigationAdapter
import holder.SelectableViewHolder
import me.zhanghai.android.files.R
import recycler.ViewHolder

/** The activity behind a (themed) context. */
internal fun Context.findActivity(): AppCompatActivity? {
    var context: Context? = this
    // Unwraps ContextWrapper layers through baseContext until an AppCompatActivity turns up; a
    // context with no activity behind it, such as the application context, ends the loop with
    // null.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Shows the rows of a NavigationAdapter in a dialog. A long press picks a row up (its foreground
 * hides while it is dragged); dropping it hands the new order to onMoved.
 */
internal fun showNavigationListDialog(
    context: Context,
    title: CharSequence?,
    adapter: NavigationAdapter,
    onMoved: (List<Any>) -> Unit,
    build: AlertDialog.Builder.() -> Unit = {}
): AlertDialog {
    val recyclerView = RecyclerView(context)
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
    // Drag directions are up and down only, and the swipe directions are 0, so rows can be moved
    // but never swiped away.
    ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The adapter's list changes on every step of the drag, so adapter.items already holds
            // the new order when the drag ends; returning true tells the helper the move was made.
            adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        // Required by SimpleCallback; with no swipe directions, nothing calls it.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder is SelectableViewHolder) {
                setDragging(viewHolder, true)
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // clearView runs whenever the helper lets go of a row; checking the dragging flag
            // limits onMoved to rows this callback marked at drag start, and to one call per drag.
            if (viewHolder is SelectableViewHolder && viewHolder.itemState.flags and SelectableViewHolder.FLAG_DRAGGING != 0) {
                setDragging(viewHolder, false)
                onMoved(adapter.items)
            }
        }

        private fun setDragging(viewHolder: SelectableViewHolder, dragging: Boolean) {
            val flags = viewHolder.itemState.flags
            viewHolder.itemState.flags = if (dragging) flags or SelectableViewHolder.FLAG_DRAGGING
                else flags and SelectableViewHolder.FLAG_DRAGGING.inv()
            // Rebinds the holder at once so the row's look follows the new flag without waiting
            // for a data change notification.
            adapter.onBindViewHolder(viewHolder as ViewHolder, viewHolder.bindingAdapterPosition)
        }
    }).attachToRecyclerView(recyclerView)
    return AlertDialog.Builder(context)
        .setTitle(title)
        .setView(recyclerView)
        .setNegativeButton(R.string.navigation_list_close, null)
        .apply(build)
        .show()
}
