/*
 * Implements ResponseFieldMapper.map for Community.Node2.Fragments by forwarding the
 * ResponseReader to that type's invoke and returning its result unchanged.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNode2FragmentsMapper : ResponseFieldMapper<Community.Node2.Fragments?> {
  override fun map(responseReader: ResponseReader): Community.Node2.Fragments? =
      Community.Node2.Fragments.invoke(responseReader)
}
