package com.sybelia.elunda.mobile.activities

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that remembers the watchers added through setTextWatcher, so a recycled row can drop
 * them all with removeWatchers before it is bound again.
 */
class WatcherAwareEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    private val watchers = mutableListOf<TextWatcher>()

    fun setTextWatcher(watcher: TextWatcher) {
        watchers.add(watcher)
        addTextChangedListener(watcher)
    }

    fun removeWatchers() {
        watchers.forEach { removeTextChangedListener(it) }
        watchers.clear()
    }
}
