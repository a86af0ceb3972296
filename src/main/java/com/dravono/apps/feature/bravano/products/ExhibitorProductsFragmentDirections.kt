/*
 * Builds the NavDirections for action_products. actionProducts wraps five values in a private data
 * class. That class writes them into a Bundle under the exact keys
 * ExhibitorProductsFragmentArgs.fromBundle reads, and reports the action id.
 */
package com.dravono.apps.feature.bravano.products

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravono.apps.feature.bravano.R

class ExhibitorProductsFragmentDirections {

    companion object {

        /**
         * The rootExhibitorId parameter is stored as rootCategoryId and written under that key.
         */
        fun actionProducts(
            exhibitorId: String,
            rootExhibitorId: String?,
            categoryId: String?,
            categoryName: String,
            eventId: String
        ): NavDirections =
            ActionProducts(exhibitorId, rootExhibitorId,categoryId, categoryName, eventId)
    }


    private data class ActionProducts(
        private val exhibitorId: String,

        private val rootCategoryId: String?,
        private val categoryId: String?,
        private val categoryName: String,
        private val eventId: String
    ) : NavDirections {

        override fun getArguments(): Bundle {
                // A new Bundle is built on each call, so changing one returned bundle does not
                // affect later ones.
                val result = Bundle()
                result.putString("exhibitorId", exhibitorId)

                // putString with null still creates the key, so fromBundle's containsKey check
                // passes and the value comes back as null.
                result.putString("rootCategoryId", rootCategoryId)
                result.putString("categoryId", categoryId)

                result.putString("categoryName", categoryName)
                result.putString("eventId", eventId)
                return result
            }
        /**
         * Navigation uses this id to pick the action, and the bundle above supplies its arguments.
         */
        override fun getActionId(): Int = R.id.action_products
    }


}
