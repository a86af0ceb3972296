/*
 * Adapts parsing of the Node.Fragments holder to the ResponseFieldMapper interface by delegating
 * map to the Node.Fragments companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeFragmentsCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node.Fragments?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node.Fragments = PeopleListQuery.Node.Fragments.invoke(responseReader)
}
