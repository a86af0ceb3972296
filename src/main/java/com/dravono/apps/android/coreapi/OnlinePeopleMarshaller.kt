/*
 * Turns a list of Node1 objects back into response output through Apollo's list item writer.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes each node's marshaller as a list item.
internal object OnlinePeopleMarshaller : Function2<List<PeopleListQuery.Node1>?, ResponseWriter.ListItemWriter, Unit> {

		override fun invoke(list: List<PeopleListQuery.Node1>?, listItemWriter: ResponseWriter.ListItemWriter) {
				// A null list writes no items; otherwise items are written in list order.
				list?.forEach { listItemWriter.writeObject(it.marshaller()) }
		}
}
