/*
 * Adapts Community.Past.invoke to ResponseFieldMapper; map forwards its reader unchanged and
 * returns the result of invoke.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityPastMapper : ResponseFieldMapper<Community.Past?> {
  override fun map(responseReader: ResponseReader): Community.Past? = Community.Past.invoke(responseReader)
}
