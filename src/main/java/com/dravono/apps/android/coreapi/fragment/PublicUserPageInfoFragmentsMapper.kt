/*
 * Adapts PublicUser.PageInfo.Fragments.invoke to the ResponseFieldMapper interface so mapper-based
 * Apollo code can read the Fragments of PageInfo from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserPageInfoFragmentsMapper : ResponseFieldMapper<PublicUser.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.PageInfo.Fragments =
      PublicUser.PageInfo.Fragments.invoke(responseReader)
}
