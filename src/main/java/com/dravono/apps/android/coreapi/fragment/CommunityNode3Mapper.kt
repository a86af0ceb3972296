/*
 * Adapts Community.Node3.invoke to the ResponseFieldMapper interface; map passes its reader
 * through and returns the result of invoke.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNode3Mapper : ResponseFieldMapper<Community.Node3?> {
  override fun map(responseReader: ResponseReader): Community.Node3? = Community.Node3.invoke(responseReader)
}
