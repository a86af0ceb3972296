package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one list item as a Node object.
internal object EventPeopleCompanionInvokeNodes : Function1<ResponseReader.ListItemReader, PeopleListQuery.Node> {

		/**
		 * The nested object is read by EventPeopleCompanionInvokeNodesNode, so both must agree on
		 * Node.
		 */
		override fun invoke(reader: ResponseReader.ListItemReader): PeopleListQuery.Node = reader.readObject(EventPeopleCompanionInvokeNodesNode)
}
