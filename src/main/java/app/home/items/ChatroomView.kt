/*
 * A view item that also carries a list of channel strings.
 */
package app.home.items

data class ChatroomView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val channels: List<String>
) : ViewItem()
