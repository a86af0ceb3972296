package app.datetime

import android.text.Editable
import android.widget.TextView

/**
 * Runs [action] with the new text after every change of the view's text.
 */
fun TextView.watchText(action: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) = action(s)
    })
}
