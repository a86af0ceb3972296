/*
 * Adapts Community.Node2.invoke to ResponseFieldMapper; map does no reading itself and only
 * forwards the reader it receives.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNode2Mapper : ResponseFieldMapper<Community.Node2?> {
  override fun map(responseReader: ResponseReader): Community.Node2? = Community.Node2.invoke(responseReader)
}
