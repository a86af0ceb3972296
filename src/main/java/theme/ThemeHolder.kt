package theme

import app.ThemeHost

/**
 * The screen the application last handed its theme to.
 */
object ThemeHolder {
    var themeHost: ThemeHost? = null
}
