package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field mapper for Node; parsing is entirely done by Node.invoke.
 */
class BravanoListQueryNodeMapper : ResponseFieldMapper<BravanoListQuery.Node> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Node =
      BravanoListQuery.Node.invoke(responseReader)
}
