// Stand-in for akommons: own replacement written from the app's callers; only the members the app calls.
// (Kept apart from ViewUtils.kt: the setter of `visible` and the extension setVisible would have the
// same JVM signature in one file.)
package com.dewarder.akommons

import android.view.View

/** True when the view is shown; setting false hides it (gone). */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = ViewUtils.setVisible(this, value)
