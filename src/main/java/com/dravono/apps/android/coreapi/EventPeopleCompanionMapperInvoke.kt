/*
 * Adapts EventPeople parsing to the ResponseFieldMapper interface, delegating map to the
 * EventPeople companion's invoke with the reader it receives.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventPeopleCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.EventPeople?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.EventPeople = PeopleListQuery.EventPeople.invoke(responseReader)
}
