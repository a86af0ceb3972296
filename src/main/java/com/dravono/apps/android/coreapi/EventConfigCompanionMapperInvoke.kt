package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * The type argument is nullable, yet map itself never returns null.
 */
class EventConfigCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.EventConfig?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.EventConfig = PeopleListQuery.EventConfig.invoke(responseReader)
}
