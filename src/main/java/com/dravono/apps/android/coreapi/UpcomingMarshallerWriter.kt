/*
 * Writes the upcoming nodes list into a list item writer, one entry for each element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object UpcomingMarshallerWriter : Function2<List<GeneralInfoQuery.Node?>?, ResponseWriter.ListItemWriter, Unit> {

    override operator fun invoke(value: List<GeneralInfoQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no entries at all.
        if (value != null) {
            for (element in value) {
                // A null element passes a null marshaller instead of being skipped.
                listItemWriter.writeObject(element?.marshaller())
            }

        }
    }

}
