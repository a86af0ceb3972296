@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package app.datetime

import android.content.Context

/**
 * Throws ClassCastException unless the application object implements EventContext.
 */
fun Context.getSetupProvider() = ((this.applicationContext) as EventContext).colorScheme
