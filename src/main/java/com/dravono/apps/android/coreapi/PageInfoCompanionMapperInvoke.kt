/*
 * Adapts PageInfo parsing to the ResponseFieldMapper interface; map passes the reader directly to
 * the PageInfo companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfoCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.PageInfo?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.PageInfo = PeopleListQuery.PageInfo.invoke(responseReader)
}
