package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a whole response into BravanoListQuery.Data by delegating to its companion invoke.
 */
class BravanoListQueryDataMapper : ResponseFieldMapper<BravanoListQuery.Data> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Data =
      BravanoListQuery.Data.invoke(responseReader)
}
