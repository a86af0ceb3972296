package app.context

import android.content.Context
import com.dravono.apps.android.ecomondo.R

/**
 * Utility function to programmaticly get [application_name] value for current locale of app
 */
fun Context.applicationName(): String =
        getString(R.string.app_name)
