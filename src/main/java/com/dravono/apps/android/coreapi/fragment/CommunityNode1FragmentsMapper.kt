/*
 * Implements ResponseFieldMapper.map for Community.Node1.Fragments by passing the given
 * ResponseReader straight to that type's invoke, adding no logic of its own.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNode1FragmentsMapper : ResponseFieldMapper<Community.Node1.Fragments?> {
  override fun map(responseReader: ResponseReader): Community.Node1.Fragments? =
      Community.Node1.Fragments.invoke(responseReader)
}
