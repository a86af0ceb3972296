/*
 * Turns an Apollo ResponseReader into a MyConnectionsQuery.Tag1 value by passing the reader to the
 * Tag1 constructor, which does the reading.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MyConnectionsQueryTag1Mapper : ResponseFieldMapper<MyConnectionsQuery.Tag1> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Tag1 = MyConnectionsQuery.Tag1(responseReader)
}
