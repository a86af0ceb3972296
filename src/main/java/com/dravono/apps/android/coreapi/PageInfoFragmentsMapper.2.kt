package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps the fragment part of PageInfo, parsed by PageInfo.Fragments.invoke.
 */
class PageInfoFragmentsMapper : ResponseFieldMapper<BravanoListQuery.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.PageInfo.Fragments =
      BravanoListQuery.PageInfo.Fragments.invoke(responseReader)
}
