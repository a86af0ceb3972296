/*
 * Implements ResponseFieldMapper for BravanoListQuery.Filter by forwarding the reader to
 * Filter.invoke, which does all field parsing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterMapper : ResponseFieldMapper<BravanoListQuery.Filter> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Filter =
      BravanoListQuery.Filter.invoke(responseReader)
}
