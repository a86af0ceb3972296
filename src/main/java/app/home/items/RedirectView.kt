/*
 * Home view item that holds a redirect URL and a flag for whether to show a toolbar.
 */
package app.home.items

data class RedirectView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val redirectUrl: String,
    val displayToolbar: Boolean,
): ViewItem()
