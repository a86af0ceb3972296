/*
 * Builds ExhibitorData.EmbeddedVideo.Fragments from a ResponseReader by delegating to its invoke
 * operator, exposed as an Apollo ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EmbeddedVideoFragmentsMapper : ResponseFieldMapper<ExhibitorData.EmbeddedVideo.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.EmbeddedVideo.Fragments =
      ExhibitorData.EmbeddedVideo.Fragments.invoke(responseReader)
}
