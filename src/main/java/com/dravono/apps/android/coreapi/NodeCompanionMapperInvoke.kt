/*
 * Adapts Node parsing to the ResponseFieldMapper interface; map passes the reader directly to the
 * Node companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node = PeopleListQuery.Node.invoke(responseReader)
}
