/*
 * Publishes bottom sheet menu events as fragment results. Each call sends a Bundle under a key
 * from RequestKeys and carries the identifier parcelable, so receivers can tell one dialog
 * instance from another. Selections also carry the chosen menu id.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * Defines method to interact with [BottomSheetMenuDialogFragment].
 */
class BottomSheetLauncher<T: Parcelable>(
    private val keyGenerator: RequestKeys,
    private val identifier: T
) {

    /**
     * A fresh bundle is built per call, so the menuId added for a selection never appears in show
     * or hide results.
     */
    private fun buildArguments(): Bundle {
        return Bundle().apply {
            putParcelable("identifier", identifier)
        }
    }

    /**
     * @see BottomSheetMenuDialogFragment.listener
     */
    fun selectMenuItem(fragment: Fragment, menuId: Int) {
        // The select key plus the identifier and menuId, e.g. a menu item with id 7 sends menuId 7
        // under the prefix's action_select key.
        fragment.setFragmentResult(
            keyGenerator.selectKey(),
            buildArguments().apply {
                putInt("menuId", menuId)
            }
        )
    }

    /**
     * @see BottomSheetMenuDialogFragment.listener
     */
    fun show(fragment: Fragment) {
        fragment.setFragmentResult(keyGenerator.showKey(), buildArguments())
    }

    /**
     * @see BottomSheetMenuDialogFragment.listener
     */
    fun hide(fragment: Fragment) {
        fragment.setFragmentResult(keyGenerator.hideKey(), buildArguments())
    }
}
