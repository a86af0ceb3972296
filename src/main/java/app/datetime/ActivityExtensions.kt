/*
 * Activity helpers: one returns the window's content root view group, the other clears only the
 * light status bar flag and keeps every other system UI flag.
 */
package app.datetime

import android.app.Activity
import android.view.View
import android.view.ViewGroup

val Activity.contentView: ViewGroup
    get() = this.findViewById(android.R.id.content)

fun Activity.clearLightStatusBar() {
    val decorView: View = window.decorView
    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
