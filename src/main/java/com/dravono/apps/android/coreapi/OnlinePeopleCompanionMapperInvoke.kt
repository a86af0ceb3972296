/*
 * Adapts OnlinePeople parsing to the ResponseFieldMapper interface, delegating map to the
 * OnlinePeople companion's invoke with the reader it receives.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OnlinePeopleCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.OnlinePeople?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.OnlinePeople = PeopleListQuery.OnlinePeople.invoke(responseReader)
}
