package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper that turns the response into the query's Data.
 */
class MyConnectionsQueryDataMapper : ResponseFieldMapper<MyConnectionsQuery.Data?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Data? =
      MyConnectionsQuery.Data.invoke(responseReader)
}
