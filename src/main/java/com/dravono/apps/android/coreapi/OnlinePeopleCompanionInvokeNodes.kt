package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list item as a Node1 object.
internal object OnlinePeopleCompanionInvokeNodes : Function1<ResponseReader.ListItemReader, PeopleListQuery.Node1> {

		/**
		 * OnlinePeople items are Node1, not Node, so this reader differs from the EventPeople one.
		 */
		override fun invoke(reader: ResponseReader.ListItemReader): PeopleListQuery.Node1 = reader.readObject(OnlinePeopleCompanionInvokeNodesNode1)
}
