package app.ui.theme

import app.errors.ColorRes

/**
 * Picks the colour resource that matches the given mode flag.
 */
object ModeResolver {
    /**
     * Only the flag selects the resource, so any caller that passes the wrong flag gets the other
     * colour with no error.
     */
    fun resolve(isDark: Boolean): Int = if (isDark) ColorRes.dark else ColorRes.light
}
