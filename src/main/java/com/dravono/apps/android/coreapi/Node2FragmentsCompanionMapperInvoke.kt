/*
 * Adapts parsing of the Node2.Fragments holder to the ResponseFieldMapper interface by delegating
 * map to the Node2.Fragments companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2FragmentsCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node2.Fragments?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node2.Fragments = PeopleListQuery.Node2.Fragments.invoke(responseReader)
}
