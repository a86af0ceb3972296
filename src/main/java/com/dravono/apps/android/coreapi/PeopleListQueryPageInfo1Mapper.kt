/*
 * Stateless response mapper that builds a PageInfo1 by passing the reader to PageInfo1.invoke,
 * which reads all its fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.PageInfo1

class PeopleListQueryPageInfo1Mapper : ResponseFieldMapper<PageInfo1> {
  override fun map(responseReader: ResponseReader): PageInfo1 = PageInfo1.invoke(responseReader)
}
