/*
 * Adapts PublicUser.ExhibitorList.invoke to the ResponseFieldMapper interface, letting
 * mapper-based Apollo code read an ExhibitorList from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserExhibitorListMapper : ResponseFieldMapper<PublicUser.ExhibitorList> {
  override fun map(responseReader: ResponseReader): PublicUser.ExhibitorList =
      PublicUser.ExhibitorList.invoke(responseReader)
}
