// Stand-in for flexadapter: own replacement written from the app's callers; only the members the app
// calls.
package com.github.ajalt.flexadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over [FlexAdapterItem]s of any kind. Each item gives its view type, makes
 * the view holder for it and binds itself. [T] is the type the caller reads the items back as.
 */
class FlexAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val adapterItems = mutableListOf<FlexAdapterItem<*>>()

    /** The items in display order. */
    @Suppress("UNCHECKED_CAST")
    fun items(): List<T> = adapterItems.toList() as List<T>

    /** Replaces all items with [items] and redraws the list. */
    fun resetItems(items: List<FlexAdapterItem<*>>) {
        adapterItems.clear()
        adapterItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adapterItems.size

    override fun getItemViewType(position: Int): Int = adapterItems[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        adapterItems.first { it.viewType == viewType }.createViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (adapterItems[position] as FlexAdapterItem<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
    }
}
