/*
 * Implements ResponseFieldMapper.map for Community.Upcoming by handing the ResponseReader to
 * Community.Upcoming.invoke and returning whatever it builds.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityUpcomingMapper : ResponseFieldMapper<Community.Upcoming?> {
  override fun map(responseReader: ResponseReader): Community.Upcoming? =
      Community.Upcoming.invoke(responseReader)
}
