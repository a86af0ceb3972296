/*
 * Adapts parsing of the Node1.Fragments holder to the ResponseFieldMapper interface by delegating
 * map to the Node1.Fragments companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1FragmentsCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node1.Fragments?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node1.Fragments = PeopleListQuery.Node1.Fragments.invoke(responseReader)
}
