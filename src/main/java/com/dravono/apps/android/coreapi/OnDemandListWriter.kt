/*
 * Writes each ExhibitorQuery.Node1 of the list through its marshaller. A null item passes a null
 * marshaller to writeObject, and a null list writes nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object OnDemandListWriter : Function2<List<ExhibitorQuery.Node1?>?,
        ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<ExhibitorQuery.Node1?>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
