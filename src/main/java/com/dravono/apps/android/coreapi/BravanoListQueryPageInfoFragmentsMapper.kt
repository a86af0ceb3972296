package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the fragment part of PageInfo, parsed by PageInfo.Fragments.invoke.
 */
class BravanoListQueryPageInfoFragmentsMapper : ResponseFieldMapper<BravanoListQuery.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.PageInfo.Fragments =
      BravanoListQuery.PageInfo.Fragments.invoke(responseReader)
}
