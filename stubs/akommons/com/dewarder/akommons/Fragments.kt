// Stand-in for akommons: own replacement written from the app's callers; only the members the app calls.
package com.dewarder.akommons

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [text] in a short toast; the fragment must be attached. */
fun Fragment.showShortToast(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
