/*
 * Page position event. previous of -1 means none, which keeps isReverse false.
 */
package com.sybelia.elunda.mobile.events

data class PageChangeEvent(val position: Int, val previous: Int = -1) {
    val isReverse: Boolean get() = previous != -1 && previous > position
}
