/*
 * Adapts Node2 parsing to the ResponseFieldMapper interface; map passes the reader directly to the
 * Node2 companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2CompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node2?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node2 = PeopleListQuery.Node2.invoke(responseReader)
}
