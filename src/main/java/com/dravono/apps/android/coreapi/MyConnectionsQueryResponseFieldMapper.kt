/*
 * Turns an Apollo ResponseReader into the query's Data result by handing the reader to the Data
 * constructor, which does the reading.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MyConnectionsQueryResponseFieldMapper : ResponseFieldMapper<MyConnectionsQuery.Data> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Data = MyConnectionsQuery.Data(responseReader)
}
