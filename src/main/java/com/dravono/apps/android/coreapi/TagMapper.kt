/*
 * Exposes Tag parsing as a ResponseFieldMapper; map passes the reader unchanged to Tag.invoke, the
 * same call AsCore_ConnectionUserTagReader makes.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TagMapper : ResponseFieldMapper<MyConnectionsQuery.Tag?> {
  override fun map(responseReader: ResponseReader): MyConnectionsQuery.Tag? =
      MyConnectionsQuery.Tag.invoke(responseReader)
}
