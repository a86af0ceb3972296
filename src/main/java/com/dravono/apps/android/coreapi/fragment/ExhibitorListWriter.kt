/*
 * Writes each exhibitor entry of a nullable list through the list item writer; a null list writes
 * nothing, and a null entry is passed as a null marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ExhibitorListWriter : Function2<List<PublicUser.ExhibitorList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<PublicUser.ExhibitorList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.let {
            for (listItem in it) {
                listItemWriter.writeObject(listItem?.marshaller())
            }
        }
    }
}
