// Stand-in for akommons: own replacement written from the app's callers; only the members the app calls.
package com.dewarder.akommons

import android.view.View

object ViewUtils {
    /** Shows the view when [visible] is true, otherwise hides it (gone). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Shows this view when [visible] is true, otherwise hides it (gone). */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
