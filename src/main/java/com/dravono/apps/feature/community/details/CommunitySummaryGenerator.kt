/*
 * Copies a community's id, title, banner image URL and description into the Summary item that
 * leads the section list.
 */
package com.dravono.apps.feature.community.details

import app.community.items.Summary
import com.dravono.apps.android.coreapi.fragment.Community

class CommunitySummaryGenerator {

    fun generate(info: Community): Summary {
        return Summary(
            id = info.id,
            title = info.title,
            bannerUrl = info.bannerImageUrl,
            description = info.description
        )
    }
}
