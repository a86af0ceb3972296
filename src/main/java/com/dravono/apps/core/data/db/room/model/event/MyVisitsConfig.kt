/*
 * Serializable holder for an ordered list of tab types, with no logic.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyVisitsConfig(
    val tabs: List<MyVisitTabType>
) : Serializable
