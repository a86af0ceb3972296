package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * The type argument is nullable, yet map always returns a non-null PageInfo.
 */
class PageInfoCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.PageInfo?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.PageInfo = PeopleListQuery.PageInfo.invoke(responseReader)
}
