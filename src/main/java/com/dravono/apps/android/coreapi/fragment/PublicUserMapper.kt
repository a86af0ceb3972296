/*
 * Adapts PublicUser.invoke to the ResponseFieldMapper interface so mapper-based code can read a
 * PublicUser from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserMapper : ResponseFieldMapper<PublicUser> {
  override fun map(responseReader: ResponseReader): PublicUser =
      PublicUser.invoke(responseReader)
}
