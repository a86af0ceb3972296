package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps the Fragments of a Filter; the result is never null despite the type argument.
 */
class FilterFragmentsCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Filter.Fragments?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Filter.Fragments = PeopleListQuery.Filter.Fragments.invoke(responseReader)
}
