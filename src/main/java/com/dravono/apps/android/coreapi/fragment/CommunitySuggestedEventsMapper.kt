/*
 * Implements ResponseFieldMapper.map for Community.SuggestedEvents by forwarding the
 * ResponseReader to that type's invoke and returning its result unchanged.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunitySuggestedEventsMapper : ResponseFieldMapper<Community.SuggestedEvents?> {
  override fun map(responseReader: ResponseReader): Community.SuggestedEvents? =
      Community.SuggestedEvents.invoke(responseReader)
}
