/*
 * Activity extension returning the NavController for the given view id.
 */
@file:JvmName("NavigationActivityKt")

package androidx.navigation

import android.app.Activity

fun Activity.findNavController(viewId: Int): NavController {
    return Navigation.findNavController(this, viewId)
}
