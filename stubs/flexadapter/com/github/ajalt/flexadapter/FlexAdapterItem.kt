// Stand-in for flexadapter: own replacement written from the app's callers; only the members the app
// calls.
package com.github.ajalt.flexadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a [FlexAdapter]: it makes the view holder for its view type and binds itself to it.
 * Items with the same [viewType] must use the same kind of view holder.
 */
abstract class FlexAdapterItem<VH : RecyclerView.ViewHolder> {
    abstract val viewType: Int

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindViewHolder(holder: VH, position: Int)
}
