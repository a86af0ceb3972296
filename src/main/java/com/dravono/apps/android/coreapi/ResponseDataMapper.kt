package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps the response into Data; behaves the same as DataMapper.
 */
class ResponseDataMapper : ResponseFieldMapper<BravanoListQuery.Data> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Data {
    return BravanoListQuery.Data.invoke(responseReader)
  }
}
