package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * The type argument is nullable; map always delegates to the OnlinePeople companion invoke.
 */
class OnlinePeopleCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.OnlinePeople?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.OnlinePeople = PeopleListQuery.OnlinePeople.invoke(responseReader)
}
