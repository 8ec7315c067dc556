/*
 * Extends RecyclerView with a vertical FlexAdapter list and an optional entrance animation. While
 * the animation is enabled, each layout pass fades in and slides up every visible child with a
 * staggered delay. resetItemsWithAnim turns the animation on, swaps the items and schedules it off
 * again shortly after.
 */
package com.sybelia.elunda.mobile.activities

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ajalt.flexadapter.FlexAdapter
import com.github.ajalt.flexadapter.FlexAdapterItem

class AnimatedRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Off by default, so ordinary layout passes do not animate.
     */
    private var animationEnabled = false

    init {
        adapter = FlexAdapter<Any>()
        layoutManager = LinearLayoutManager(context)
    }

    fun disableAnim() {
        animationEnabled = false
    }

    fun enableAnim() {
        animationEnabled = true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if(!animationEnabled) return

        for (i in 0..(childCount - 1)) {
            val view = getChildAt(i)
            animate(view, i)
        }
    }

    private fun animate(view: View, pos: Int) {
        if (!animationEnabled) return

        view.animate().cancel()
        view.translationY = 100f
        view.alpha = 0f
        val anim = view.animate().alpha(1f).translationY(0f).setDuration(300)
        // The delay grows by 100 ms per child index, so child 3 starts after 300 ms.
        anim.startDelay = pos * 100.toLong()
    }

    /**
     * Maps a child view to its layout position and returns the adapter item at that index, cast
     * unchecked to T.
     */
    fun<T> itemAt(v: View): T {
        val pos = getChildLayoutPosition(v)
        return this.flexAdapter<T>().items()[pos]
    }

    fun <T : RecyclerView.ViewHolder>resetItems(vararg adapterItems: FlexAdapterItem<T>) {
        this.flexAdapter<T>().resetItems(adapterItems.toList())
    }

    fun <T : RecyclerView.ViewHolder>resetItems(adapterItems: List<FlexAdapterItem<T>>) {
        this.flexAdapter<T>().resetItems(adapterItems)
    }

    fun <T : RecyclerView.ViewHolder>resetItemsWithAnim(adapterItems: List<FlexAdapterItem<T>>) {
        this.enableAnimAndDisableLater()
        try {
            flexAdapter<T>().resetItems(adapterItems)
        }catch (e: Exception){
            Log.i("AnimatedRecycler Error:", e.toString())
        }
    }

    fun<T> flexAdapter(): FlexAdapter<T> {
        // Unchecked cast that throws ClassCastException if the adapter has been replaced by
        // another type.
        return adapter as FlexAdapter<T>
    }

    fun enableAnimAndDisableLater() {
        enableAnim()
        // With no handler, as when the view is detached, the disable step is never scheduled and
        // the animation stays on.
        handler?.postDelayed({ disableAnim() }, 200L)
    }
}
