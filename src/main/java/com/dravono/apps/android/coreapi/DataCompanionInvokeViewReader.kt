package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Adapter passed where a reader function is expected, yielding a View.
 */
internal object DataCompanionInvokeViewReader : Function1<ResponseReader, PeopleListQuery.View> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.View = PeopleListQuery.View.invoke(reader)
}
