/*
 * Writes each pending request of a nullable list through the list item writer by its marshaller; a
 * null list writes nothing, and entries cannot be null.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PendingRequestListWriter : Function2<List<PublicUser.PendingRequest>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<PublicUser.PendingRequest>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.let {
            for (listItem in it) {
                listItemWriter.writeObject(listItem.marshaller())
            }
        }
    }
}
