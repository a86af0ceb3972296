/*
 * Adapts PublicUser.PageInfo.invoke to the ResponseFieldMapper interface so mapper-based code can
 * read a PublicUser.PageInfo from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserPageInfoMapper : ResponseFieldMapper<PublicUser.PageInfo> {
  override fun map(responseReader: ResponseReader): PublicUser.PageInfo =
      PublicUser.PageInfo.invoke(responseReader)
}
