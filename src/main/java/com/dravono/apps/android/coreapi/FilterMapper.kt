package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Field mapper for Filter; parsing is entirely done by Filter.invoke.
 */
class FilterMapper : ResponseFieldMapper<BravanoListQuery.Filter> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Filter =
      BravanoListQuery.Filter.invoke(responseReader)
}
