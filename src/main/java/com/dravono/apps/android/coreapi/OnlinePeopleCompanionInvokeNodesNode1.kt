/*
 * Parses one Node1 object through its companion; OnlinePeopleCompanionInvokeNodes passes this
 * object to readObject for each list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object OnlinePeopleCompanionInvokeNodesNode1 : Function1<ResponseReader, PeopleListQuery.Node1> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.Node1 = PeopleListQuery.Node1.invoke(reader)
}
