/*
 * Singleton function that parses a PageInfo by passing the reader to the PageInfo companion's
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPeopleCompanionInvokePageInfo : Function1<ResponseReader, PeopleListQuery.PageInfo> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.PageInfo = PeopleListQuery.PageInfo.invoke(reader)
}
