/*
 * Writes a nullable list of nullable nodes item by item; a null list writes no items at all.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProgramNodesWriter: Function2<List<ExhibitorQuery.Node?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<ExhibitorQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                // A null item passes a null marshaller, so the slot is written as null instead of
                // being skipped.
                listItemWriter.writeObject(item?.marshaller())
            }
        }
    }
}
