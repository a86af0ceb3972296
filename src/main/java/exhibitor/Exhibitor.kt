/*
 * Holds one exhibitor as a serializable list item and builds it from a BasicExhibitorInfo
 * fragment, whose id is the key the adapter matches items by.
 */
package exhibitor

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import java.io.Serializable

data class Exhibitor(
        val id: String,
        val eventId: String,
        val name: String,
        val description: String?,
        val booth: String?,
        val group: String?,
        val image: String?,
        val isBookmarked: Boolean,
        val groupBy: String?
) : ExhibitorItem(), Serializable {

    /**
     * The key is the id alone, so two bravano with equal ids share one key.
     */
    override val distinctBy: String = id

    companion object Factory {
        /**
         * A null isBookmarked becomes false and a null groupBy leaves groupBy null, while the
         * event id comes from the nested event fragment and the fragment's type and logoUrl fill
         * group and image.
         */
        fun fromBasicInfo(info: BasicExhibitorInfo): Exhibitor {
            return Exhibitor(
                    id = info.id,
                    eventId = info.event.fragments.eventBasicInfo.id,
                    name = info.name,
                    description = info.description,
                    booth = info.booth,
                    group = info.type,
                    image = info.logoUrl,
                    isBookmarked = info.isBookmarked ?: false,
                    groupBy = info.groupBy?.name
            )
        }
    }
}
