/*
 * Serializes each pending request as a nested object through its marshaller, keeping list order; a
 * null list produces no items at all.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PendingRequestListWriter : Function2<List<EventPersonQuery.PendingRequest>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.PendingRequest>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
