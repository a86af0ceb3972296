package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * The type argument is nullable, yet map always returns a non-null Node.
 */
class NodeCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Node?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Node = PeopleListQuery.Node.invoke(responseReader)
}
