@file:JvmName("NavigationActivityKt")

package androidx.navigation

import android.app.Activity

/**
 * Extension form of Navigation.findNavController for calls from an Activity.
 */
fun Activity.findNavController(viewId: Int): NavController {
    val navController = Navigation.findNavController(this, viewId)
    return navController
}
