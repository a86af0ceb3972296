/*
 * Implements ResponseFieldMapper.map for Community.Node3.Fragments by handing the ResponseReader
 * to that type's invoke, with no reading or checks of its own.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNode3FragmentsMapper : ResponseFieldMapper<Community.Node3.Fragments?> {
  override fun map(responseReader: ResponseReader): Community.Node3.Fragments? =
      Community.Node3.Fragments.invoke(responseReader)
}
