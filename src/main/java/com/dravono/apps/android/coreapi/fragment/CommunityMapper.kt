package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to Community.invoke; the nullable return comes from the ResponseFieldMapper contract, not from this
 * call.
 */
class CommunityMapper : ResponseFieldMapper<Community?> {
  override fun map(responseReader: ResponseReader): Community? = Community.invoke(responseReader)
}
