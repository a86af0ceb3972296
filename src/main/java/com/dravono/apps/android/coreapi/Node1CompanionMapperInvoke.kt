package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * The type argument is nullable, yet map always returns a non-null Node1.
 */
class Node1CompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node1?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node1 = PeopleListQuery.Node1.invoke(responseReader)
}
