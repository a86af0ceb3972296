/*
 * Writes a list of suggested nodes into a response list writer, one object for each element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SuggestedMarshallerWriter : Function2<List<GeneralInfoQuery.Node2>?, ResponseWriter.ListItemWriter, Unit> {

    override operator fun invoke(value: List<GeneralInfoQuery.Node2>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no entries at all.
        if (value != null) {
            for (element in value) {
                // Elements here are non-null, unlike in the upcoming writer, so marshaller is
                // called on each one directly.
                listItemWriter.writeObject(element.marshaller())
            }

        }
    }

}
