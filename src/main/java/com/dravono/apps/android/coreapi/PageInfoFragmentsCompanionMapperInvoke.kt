/*
 * Adapts parsing of the PageInfo.Fragments holder to the ResponseFieldMapper interface by
 * delegating map to the PageInfo.Fragments companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfoFragmentsCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.PageInfo.Fragments?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.PageInfo.Fragments = PeopleListQuery.PageInfo.Fragments.invoke(responseReader)
}
