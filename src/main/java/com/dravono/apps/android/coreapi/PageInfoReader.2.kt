package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Reader for the PageInfo object, delegating parsing to PageInfo.invoke.
 */
internal object PageInfoReader : Function1<ResponseReader, BravanoListQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.PageInfo =
      BravanoListQuery.PageInfo.invoke(reader)
}
