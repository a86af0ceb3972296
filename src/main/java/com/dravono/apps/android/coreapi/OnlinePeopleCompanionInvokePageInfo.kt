/*
 * Singleton function that parses a PageInfo1 by passing the reader to the PageInfo1 companion's
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object OnlinePeopleCompanionInvokePageInfo : Function1<ResponseReader, PeopleListQuery.PageInfo1> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.PageInfo1 = PeopleListQuery.PageInfo1.invoke(reader)
}
