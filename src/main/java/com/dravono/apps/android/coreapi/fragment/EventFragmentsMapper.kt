/*
 * Maps a reader to ExhibitorData.Event.Fragments by passing it to that type's invoke operator,
 * wherever Apollo expects a field mapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventFragmentsMapper : ResponseFieldMapper<ExhibitorData.Event.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Event.Fragments =
      ExhibitorData.Event.Fragments.invoke(responseReader)
}
