/*
 * Holds a menu item together with a SearchView so both can be passed around as one value.
 */
package com.dravono.apps.maps

import android.view.MenuItem
import androidx.appcompat.widget.SearchView

class SearchBarHolder(
    val menuItem: MenuItem,
    val searchView: SearchView
) {
}
