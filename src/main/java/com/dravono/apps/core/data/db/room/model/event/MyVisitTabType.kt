package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.type.Core_MyVisitTab

@Keep
enum class MyVisitTabType {
    SCHEDULE, MEETINGS, PEOPLE, BRAVANO, PRODUCTS, MY_VIDEOS;

    companion object {
        /**
         * Returns null only for UNKNOWN__, letting callers drop unrecognised tabs. Three core
         * names differ from ours: CONNECTED_EVENT_PEOPLE, BOOKMARKED_BRAVANO and
         * BOOKMARKED_PRODUCTS map to PEOPLE, BRAVANO and PRODUCTS.
         */
        fun fromCoreTab(tab: Core_MyVisitTab): MyVisitTabType? = when (tab) {
            Core_MyVisitTab.SCHEDULE                -> SCHEDULE
            Core_MyVisitTab.MEETINGS                -> MEETINGS
            Core_MyVisitTab.CONNECTED_EVENT_PEOPLE  -> PEOPLE
            Core_MyVisitTab.BOOKMARKED_BRAVANO   -> BRAVANO
            Core_MyVisitTab.BOOKMARKED_PRODUCTS     -> PRODUCTS
            Core_MyVisitTab.MY_VIDEOS               -> MY_VIDEOS
            Core_MyVisitTab.UNKNOWN__               -> null
        }
    }
}
