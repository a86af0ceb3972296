package com.dravono.apps.core.ui.utils

import android.content.Context
import app.dateformat.AdjustedDateFormatter
import theme.ColorScheme

/**
 * What the application object hands to views and activities: the client headers for image
 * requests, the current coloring, the wrapper for an activity's base context and the date setup.
 */
interface SetupProvider {
    /** The app version, sent as the client version header. */
    val name: String

    /** The app bundle, sent as the client bundle header. */
    val url: String

    val coloring: ColorScheme

    fun getContextWrapper(): ContextWrapper

    fun setup(): Setup

    fun interface ContextWrapper {
        fun wrap(context: Context): Context
    }

    fun interface Setup {
        fun dateFormatter(): AdjustedDateFormatter
    }
}
