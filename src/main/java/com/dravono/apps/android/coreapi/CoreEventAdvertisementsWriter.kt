/*
 * Writes every advertisement in the list as a nested object through its own marshaller, in list
 * order; a null list makes no writer calls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CoreEventAdvertisementsWriter : Function2<List<EventQuery.Advertisement>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(list: List<EventQuery.Advertisement>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
