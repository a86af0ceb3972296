/*
 * Builds navigation actions out of the scan screen, each pairing an action id with an argument
 * bundle. The action classes are private, so callers only get them through the companion
 * factories, typed as NavDirections. The bundle keys must match the argument names the
 * destinations read.
 */
package com.dravono.apps.feature.scan.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.feature.scan.dialog.ScanError
import java.io.Serializable

class ScanDirections private constructor() {
    /**
     * Data class equality compares all three values, so two actions with the same URIs and event
     * id are equal.
     */
    private data class ActionFromScanToCrop(
        val cardUri: String,
        val eventId: String?,
        val originalCardUri: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_from_scan_to_crop

        /**
         * Nullable values are still written, so the key exists with a null value and a reader that
         * checks containsKey finds it.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("cardUri", this.cardUri)
            result.putString("eventId", this.eventId)
            result.putString("originalCardUri", this.originalCardUri)
            return result
        }
    }

    private data class ActionFromScanToOfflineDialog(
        val scanContent: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_from_scan_to_offline_dialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("scanContent", this.scanContent)
            return result
        }
    }

    private data class ActionFromScanToScanError(
        val scan: ScanError,
        val redirectUrl: String?,
        val scanContent: String,
        val eventName: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_from_scan_to_scan_error

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            when {
                // The branch depends on the type of ScanError: Parcelable is tried before
                // Serializable, and a Java enum, being Serializable, lands in the second branch.
                // Any other type throws here, when the arguments are built rather than when the
                // action is created.
                Parcelable::class.java.isAssignableFrom(ScanError::class.java) ->
                    result.putParcelable("scan", this.scan as Parcelable)
                Serializable::class.java.isAssignableFrom(ScanError::class.java) ->
                    result.putSerializable("scan", this.scan as Serializable)
                else -> throw UnsupportedOperationException(
                        ScanError::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("redirectUrl", this.redirectUrl)
            result.putString("scanContent", this.scanContent)
            result.putString("eventName", this.eventName)
            return result
        }
    }

    companion object {

        fun actionToCrop(
            cardUri: String,
            eventId: String?,
            originalCardUri: String
        ): NavDirections {
            return ActionFromScanToCrop(cardUri, eventId, originalCardUri)
        }

        fun actionToOfflineDialog(scanContent: String): NavDirections {
            return ActionFromScanToOfflineDialog(scanContent)
        }

        @Suppress("UNCHECKED_CAST")
        fun actionToScanError(
            scan: ScanError,
            redirectUrl: String?,
            scanContent: String,
            eventName: String?
        ): NavDirections {
            return ActionFromScanToScanError(
                    scan,
                    redirectUrl,
                    scanContent,
                    eventName
            )
        }

        /**
         * Carries no arguments; the switcher's help menu item uses it.
         */
        fun actionToHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_from_scan_to_home)
        }
    }
}
