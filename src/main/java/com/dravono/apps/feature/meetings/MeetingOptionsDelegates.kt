/*
 * Builds the single view-binding adapter delegate that renders each bottom-sheet menu item as a
 * tinted button. The default tint list is fetched once per view holder. On each bind the delegate
 * sets the title, the text and icon tint, and the leading icon. It also sets a click listener that
 * reports the bound item to the callback.
 */
package com.dravono.apps.feature.meetings

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuItem
import com.dravono.apps.core.ui.databinding.ItemBottomSheetMenuBinding
import resources.ColorResIds

internal object MeetingOptionsDelegates {

    fun createDelegate(onItemClickListener: (BottomSheetMenuItem) -> Unit): AdapterDelegate<List<BottomSheetMenuItem>> =
        adapterDelegateViewBinding<BottomSheetMenuItem, BottomSheetMenuItem, ItemBottomSheetMenuBinding>(
            { layoutInflater, root -> ItemBottomSheetMenuBinding.inflate(layoutInflater, root, false) }
        ) {
            val tintDefault = ContextCompat.getColorStateList(context, ColorResIds.defaultTint)
            bind {
                // A null item tint falls back to the default, so the text and the icon share one
                // tint.
                val tint = item.tint ?: tintDefault
                binding.actionButton.apply {
                    text = item.title
                    setTextColor(tint)
                    TextViewCompat.setCompoundDrawableTintList(this, tint)
                    setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null)
                    // The listener is set again on every bind, so a recycled holder reports its
                    // current item.
                    setOnClickListener { onItemClickListener.invoke(item) }
                }
            }
        }
}
