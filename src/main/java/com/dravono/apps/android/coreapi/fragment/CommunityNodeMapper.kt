/*
 * Adapts Community.Node.invoke to ResponseFieldMapper; map does no reading of its own and only
 * hands on its reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityNodeMapper : ResponseFieldMapper<Community.Node?> {
  override fun map(responseReader: ResponseReader): Community.Node? = Community.Node.invoke(responseReader)
}
