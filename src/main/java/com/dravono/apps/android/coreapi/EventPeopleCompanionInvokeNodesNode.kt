package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Builds one Node from the object reader given per list item.
 */
internal object EventPeopleCompanionInvokeNodesNode : Function1<ResponseReader, PeopleListQuery.Node> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.Node = PeopleListQuery.Node.invoke(reader)
}
