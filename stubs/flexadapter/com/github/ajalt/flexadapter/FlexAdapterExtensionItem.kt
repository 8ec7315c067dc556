// Stand-in for flexadapter: own replacement written from the app's callers; only the members the app
// calls.
package com.github.ajalt.flexadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * An item shown by inflating [layoutId]; the layout id is also its view type, so rows with the same
 * layout share recycled views. Subclasses fill the row in [bindItemView].
 *
 * span, dragDirs and swipeDirs are taken for the callers' sake only: the app lays these rows out
 * with a LinearLayoutManager and attaches no ItemTouchHelper to them, so they have no effect here.
 */
abstract class FlexAdapterExtensionItem(
    @LayoutRes val layoutId: Int,
    span: Int = 1,
    dragDirs: Int = 0,
    swipeDirs: Int = 0
) : FlexAdapterItem<FlexAdapterExtensionItem.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override val viewType: Int
        get() = layoutId

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun bindViewHolder(holder: ViewHolder, position: Int) {
        bindItemView(holder.itemView, position)
    }

    abstract fun bindItemView(itemView: View, position: Int)
}
