/*
 * Implements ResponseFieldMapper.map for Community.Node.Fragments by forwarding the ResponseReader
 * to that type's invoke and returning its result unchanged.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNodeFragmentsMapper : ResponseFieldMapper<Community.Node.Fragments?> {
  override fun map(responseReader: ResponseReader): Community.Node.Fragments? =
      Community.Node.Fragments.invoke(responseReader)
}
