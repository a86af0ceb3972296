/*
 * Feeds bottom-sheet menu items into a coloring diff adapter, using the single delegate from
 * MeetingOptionsDelegates together with the caller's click callback.
 */
package com.dravono.apps.feature.meetings

import app.ui.adapter.ColoringHolder
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuItem
import com.dravono.apps.core.ui.base.recycler.adapter.ColoringDiffAdapter
import com.dravono.apps.core.ui.base.recycler.adapter.ItemDiffCallback

class MeetingOptionsAdapter(appColoringProvider: ColoringHolder, onItemClickListener: (BottomSheetMenuItem) -> Unit) :
    ColoringDiffAdapter<BottomSheetMenuItem>(ItemDiffCallback(), appColoringProvider, MeetingOptionsDelegates.createDelegate(onItemClickListener))
