/*
 * Forwards a menu item's action-view expand and collapse events to two callbacks, each a no-op by
 * default, and returns true so the change goes ahead.
 */
package com.dravono.apps.core.ui.widget

import android.view.MenuItem

class ActionExpandListener(
    private val onMenuExpanded : () -> Unit = {},
    private val onMenuCollapsed : () -> Unit = {},
) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item : MenuItem?) : Boolean {
        onMenuExpanded.invoke()

        return true
    }

    override fun onMenuItemActionCollapse(item : MenuItem?) : Boolean {
        onMenuCollapsed.invoke()

        return true
    }

}
