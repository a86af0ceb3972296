package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the fragment part of a Node, parsed by Node.Fragments.invoke.
 */
class BravanoListQueryNodeFragmentsMapper : ResponseFieldMapper<BravanoListQuery.Node.Fragments> {
  override fun map(responseReader: ResponseReader): BravanoListQuery.Node.Fragments =
      BravanoListQuery.Node.Fragments.invoke(responseReader)
}
