/*
 * Implements ResponseFieldMapper.map for Community.Ongoing by passing the ResponseReader to
 * Community.Ongoing.invoke and returning whatever it builds.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityOngoingMapper : ResponseFieldMapper<Community.Ongoing?> {
  override fun map(responseReader: ResponseReader): Community.Ongoing? =
      Community.Ongoing.invoke(responseReader)
}
