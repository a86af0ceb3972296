package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * The type argument is nullable; map always delegates to the EventPeople companion invoke.
 */
class EventPeopleCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.EventPeople?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.EventPeople = PeopleListQuery.EventPeople.invoke(responseReader)
}
