/*
 * Supplies the navigation action from the exhibitor list to the carousel as an
 * ActionOnlyNavDirections, which carries only an action id and empty arguments.
 */
package com.dravono.apps.feature.bravano.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.feature.bravano.ActionDirections

class BravanoFragmentDirections {
    companion object {
        fun getActionToBravano(): NavDirections {
            return ActionOnlyNavDirections(ActionDirections.getActionBravanoTabFragmentToBravanoCarouselFragment)

        }
    }
}
