/*
 * Adapts Filter parsing to the ResponseFieldMapper interface; map hands the reader directly to the
 * Filter companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Filter?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Filter = PeopleListQuery.Filter.invoke(responseReader)
}
