/*
 * Adapts Node1 parsing to the ResponseFieldMapper interface; map passes the reader directly to the
 * Node1 companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1CompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node1?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node1 = PeopleListQuery.Node1.invoke(responseReader)
}
