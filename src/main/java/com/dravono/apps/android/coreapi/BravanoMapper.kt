package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field mapper for Bravano; parsing is entirely done by Bravano.invoke.
 */
class BravanoMapper : ResponseFieldMapper<BravanoListQuery.Bravano> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Bravano =
      BravanoListQuery.Bravano.invoke(responseReader)
}
