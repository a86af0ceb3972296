package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader for the PageInfo object, delegating parsing to PageInfo.invoke.
 */
internal object BravanoListQueryPageInfoReader : Function1<ResponseReader, BravanoListQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.PageInfo =
      BravanoListQuery.PageInfo.invoke(reader)
}
