/*
 * Converts exhibitor info from the API fragment into the flat `ExhibitorData` model.
 */
package app.models.event

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo

class ExhibitorDataMapper {

    /**
     * The event id comes from the nested event fragment, and a missing bookmark flag counts as not
     * bookmarked.
     */
    fun map(info: BasicExhibitorInfo) = ExhibitorData(
        id = info.id,
        eventId = info.event.fragments.eventBasicInfo.id,
        name = info.name,
        description = info.description,
        booth = info.booth,
        group = info.type,
        imageUrl = info.logoUrl,
        bookmarked = info.isBookmarked ?: false,
        groupBy = info.groupBy?.name
    )
}
