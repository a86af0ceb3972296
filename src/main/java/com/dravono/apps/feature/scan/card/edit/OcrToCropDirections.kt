/*
 * Builds the navigation action from the OCR screen to the crop screen. The private constructor
 * leaves the companion factory as the only entry point, and getArguments packs the three strings
 * under fixed keys on each call.
 */
package com.dravono.apps.feature.scan.card.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import scan.R

class OcrToCropDirections private constructor() {
    private data class ActionFromOcrToCrop(
        val cardUri: String,
        val eventId: String?,
        val originalCardUri: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_from_ocr_to_crop

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("cardUri", this.cardUri)
                // A null eventId is still written, so the key exists in the bundle even when it
                // has no value.
                result.putString("eventId", this.eventId)
                result.putString("originalCardUri", this.originalCardUri)
                return result
            }
    }

    companion object {
        public fun actionFromOcrToCrop(
            cardUri: String,
            eventId: String?,
            originalCardUri: String
        ): NavDirections = ActionFromOcrToCrop(cardUri, eventId, originalCardUri)
    }
}
