/*
 * Emits each exhibitor member as a nested object by passing its marshaller to the list item
 * writer, in list order; a null list emits nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object MemberOnExhibitorListWriter : Function2<List<EventPersonQuery.MemberOnExhibitor>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.MemberOnExhibitor>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
