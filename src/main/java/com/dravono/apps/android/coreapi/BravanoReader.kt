package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader for the Bravano object, delegating parsing to Bravano.invoke.
 */
internal object BravanoReader : Function1<ResponseReader, BravanoListQuery.Bravano> {
  override fun invoke(reader: ResponseReader): BravanoListQuery.Bravano =
      BravanoListQuery.Bravano.invoke(reader)
}
