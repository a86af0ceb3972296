/*
 * Writes each of the query's social networks as a nested object using the item's marshaller; a
 * null list is skipped without writing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SocialNetworkListWriter : Function2<List<EventPersonQuery.SocialNetwork>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.SocialNetwork>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
