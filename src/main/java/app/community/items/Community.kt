/*
 * Holds a community's id, name, images and description as one list row for display.
 */
package app.community.items

import com.dravono.apps.android.coreapi.fragment.BasicCommunity
import com.dravono.apps.core.ui.base.Identifiable

data class Community(
    override val id: String,
    val name: String,
    val logoUrl: String?,
    val bannerUrl: String?,
    val description: String?
) : ViewItem(), Identifiable {

    companion object {
        /**
         * Copies fields one to one, except that bannerImageUrl becomes bannerUrl.
         */
        fun fromBasicCommunity(data: BasicCommunity) =
            Community(data.id, data.name, data.logoUrl, data.bannerImageUrl, data.description)
    }
}
