/*
 * Builds the navigation action from the crop screen to the OCR screen and packs its four values
 * into a Bundle keyed by argument name.
 */
package com.dravono.apps.feature.scan.card.crop

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

class CropFragmentDirections private constructor() {
    private data class ActionFromCropToOcr(
        private val cardUri: String,
        private val eventId: String?,
        private val fromScan: Boolean,
        private val originalCardUri: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.actionFromCropToOcr

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("cardUri", this.cardUri)
                // A null eventId is still put, so every bundle this returns contains the eventId
                // key.
                result.putString("eventId", this.eventId)
                result.putBoolean("fromScan", this.fromScan)
                result.putString("originalCardUri", this.originalCardUri)
                return result
            }
    }

    companion object {
        /**
         * This is the only way to get the action, because both the outer constructor and the data
         * class are private.
         */
        fun actionFromCropToOcr(
            cardUri: String,
            eventId: String?,
            fromScan: Boolean,
            originalCardUri: String
        ): NavDirections = ActionFromCropToOcr(cardUri, eventId, fromScan, originalCardUri)
    }
}
