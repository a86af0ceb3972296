package app.datetime

import android.text.TextWatcher

/**
 * [TextWatcher] implementation with empty [TextWatcher.beforeTextChanged] and [TextWatcher.onTextChanged],
 * so only [TextWatcher.afterTextChanged] needs to be implemented.
 */
abstract class TextWatcherAdapter : TextWatcher {
    /**
     * Both callbacks are deliberately empty; subclasses only supply afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
