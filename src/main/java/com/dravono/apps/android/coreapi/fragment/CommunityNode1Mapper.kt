/*
 * Adapts Community.Node1.invoke to the ResponseFieldMapper interface; map hands its reader through
 * unchanged and returns whatever invoke builds.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNode1Mapper : ResponseFieldMapper<Community.Node1?> {
  override fun map(responseReader: ResponseReader): Community.Node1? = Community.Node1.invoke(responseReader)
}
