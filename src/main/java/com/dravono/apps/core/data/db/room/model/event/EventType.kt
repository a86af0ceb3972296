/*
 * Enumerates the three event formats and maps the core API enum onto them, falling back to
 * PHYSICAL for any core value other than the three matched ones.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.type.Core_EventTypeEnum

@Keep
enum class EventType {
    PHYSICAL, VIRTUAL, HYBRID;

    companion object {
        fun fromCoreType(type: Core_EventTypeEnum): EventType {
            return when (type) {
                Core_EventTypeEnum.PHYSICAL -> PHYSICAL
                Core_EventTypeEnum.VIRTUAL -> VIRTUAL
                Core_EventTypeEnum.HYBRID -> HYBRID
                else -> PHYSICAL
            }
        }
    }
}
