/*
 * Implements ResponseFieldMapper for BravanoListQuery.List; map passes the reader straight to
 * List.invoke and returns what it builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListMapper : ResponseFieldMapper<BravanoListQuery.List> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.List =
      BravanoListQuery.List.invoke(responseReader)
}
