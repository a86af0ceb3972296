/*
 * Writes each category entry through its marshaller in list order; a null entry passes null to
 * writeObject instead of being skipped, and a null list makes no calls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CoreEventSponsorsByCategoryWriter : Function2<List<EventQuery.SponsorsByCategory?>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(list: List<EventQuery.SponsorsByCategory?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
    }
}
