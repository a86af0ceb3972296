package navigation

import android.content.Context
import android.content.Intent
import exhibitor.Exhibitor

/**
 * Opens the carousel of the given bravano at the tapped position.
 */
interface ExhibitorNavigator {
    fun intentForBravano(context: Context, bravano: List<Exhibitor>, position: Int): Intent
}
