/*
 * Turns fragment results posted by a bottom sheet into typed callbacks for show, hide and item
 * selection. Every listener reads a Parcelable stored under "identifier", and the selection
 * listener also reads an Int "menuId". The keys come from RequestKeys built on the prefix, so the
 * sheet must post under the same prefix.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import util.setResultListener

object BottomSheetResults {
    private fun <T : Parcelable> readIdentifier(bundle: Bundle): T {
        // requireNotNull throws IllegalArgumentException when a result bundle carries no
        // identifier.
        return requireNotNull(bundle.getParcelable<T>("identifier"))
    }

    fun <T : Parcelable> registerResultListeners(
        fragment: Fragment,
        requestKeyPrefix: String,
        onDialogVisible: ((T) -> Unit)?,
        onDialogHide: ((T) -> Unit)?,
        onItemSelected: (T, Int) -> Unit,
    ) {
        val requestKeys = RequestKeys(requestKeyPrefix)

        fragment.apply {
            // Hide and show listeners are registered only when their callbacks are non-null.
            onDialogHide?.let { onDialogHide ->
                setResultListener(requestKeys.hideKey()) { _, bundle ->
                    onDialogHide(readIdentifier(bundle))
                }
            }
            onDialogVisible?.let { onDialogVisible ->
                setResultListener(requestKeys.showKey()) { _, bundle ->
                    onDialogVisible(readIdentifier(bundle))
                }
            }
            // The selection listener is registered in every case, since onItemSelected is
            // required.
            setResultListener(requestKeys.selectKey()) { _, bundle ->
                onItemSelected(readIdentifier(bundle), bundle.getInt("menuId"))
            }
        }
    }
}
