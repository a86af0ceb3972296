package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field mapper for PageInfo; parsing is entirely done by PageInfo.invoke.
 */
class BravanoListQueryPageInfoMapper : ResponseFieldMapper<BravanoListQuery.PageInfo> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.PageInfo =
      BravanoListQuery.PageInfo.invoke(responseReader)
}
