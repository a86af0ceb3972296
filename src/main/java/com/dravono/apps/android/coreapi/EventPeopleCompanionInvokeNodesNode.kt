/*
 * Parses one Node object through its companion; EventPeopleCompanionInvokeNodes passes this object
 * to readObject for each list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPeopleCompanionInvokeNodesNode : Function1<ResponseReader, PeopleListQuery.Node> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.Node = PeopleListQuery.Node.invoke(reader)
}
