/*
 * Home view item that adds a live-mode flag to the shared view fields.
 */
package app.home.items

data class PlanningView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val isLiveMode: Boolean
): ViewItem()
