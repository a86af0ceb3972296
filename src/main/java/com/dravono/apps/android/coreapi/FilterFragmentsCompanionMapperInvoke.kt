/*
 * Adapts parsing of the Filter.Fragments holder to the ResponseFieldMapper interface by delegating
 * map to the Fragments companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterFragmentsCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Filter.Fragments?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Filter.Fragments = PeopleListQuery.Filter.Fragments.invoke(responseReader)
}
