package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the response into Data; behaves the same as BravanoListQueryDataMapper.
 */
class ResponseDataMapper : ResponseFieldMapper<BravanoListQuery.Data> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Data {
    return BravanoListQuery.Data.invoke(responseReader)
  }
}
