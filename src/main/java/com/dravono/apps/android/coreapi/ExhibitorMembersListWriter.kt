/*
 * Serializes a list of ExhibitorQuery.Node2 items by writing each one as an object through its own
 * marshaller. A null list writes nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ExhibitorMembersListWriter : Function2<List<ExhibitorQuery.Node2>?,
        ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<ExhibitorQuery.Node2>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ) {
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}
