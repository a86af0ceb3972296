/*
 * Stateless response mapper that builds a PageInfo2 by passing the reader to PageInfo2.invoke,
 * which reads its fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.PageInfo2

class PeopleListQueryPageInfo2Mapper : ResponseFieldMapper<PageInfo2> {
  override fun map(responseReader: ResponseReader): PageInfo2 = PageInfo2.invoke(responseReader)
}
