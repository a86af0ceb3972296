/*
 * Maps a reader to ExhibitorData.LinkedExhibitor.Fragments through that type's invoke operator,
 * exposed to Apollo as a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LinkedExhibitorFragmentsMapper : ResponseFieldMapper<ExhibitorData.LinkedExhibitor.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.LinkedExhibitor.Fragments =
      ExhibitorData.LinkedExhibitor.Fragments.invoke(responseReader)
}
