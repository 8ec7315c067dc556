/*
 * getItemOffsets reserves a strip under each row and onDraw paints it. Both use the same height,
 * so the line fills the gap exactly.
 */
package com.sybelia.elunda.mobile.activities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a thin grey line under every row of a vertical list.
 */
class SimpleDividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * The density is truncated to whole pixels, with a floor of 1: 1.5 gives 1 and 3.0 gives 3. A
     * null context gives 1.
     */
    private val height = maxOf(1, (context?.resources?.displayMetrics?.density ?: 1f).toInt())
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            // The line runs between the list's left and right padding, starting at the row's
            // bottom edge.
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
