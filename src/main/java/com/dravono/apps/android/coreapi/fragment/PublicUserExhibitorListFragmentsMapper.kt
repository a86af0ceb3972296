/*
 * Adapts PublicUser.ExhibitorList.Fragments.invoke to the ResponseFieldMapper interface, so Apollo
 * code that expects a mapper instance can read the Fragments part from a reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PublicUserExhibitorListFragmentsMapper : ResponseFieldMapper<PublicUser.ExhibitorList.Fragments> {
  override fun map(responseReader: ResponseReader): PublicUser.ExhibitorList.Fragments =
      PublicUser.ExhibitorList.Fragments.invoke(responseReader)
}
