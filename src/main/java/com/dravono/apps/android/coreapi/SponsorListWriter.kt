/*
 * Writes each sponsor as a nested object through its marshaller, in list order; a null sponsor
 * passes null to writeObject, and a null list makes no calls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SponsorListWriter : Function2<List<EventQuery.Sponsor?>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(list: List<EventQuery.Sponsor?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
    }
}
