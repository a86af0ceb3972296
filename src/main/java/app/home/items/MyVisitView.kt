/*
 * Home view item that pairs the shared view fields with its own MyVisitsConfig.
 */
package app.home.items

import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig

data class MyVisitView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val config: MyVisitsConfig
): ViewItem()
