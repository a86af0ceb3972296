/*
 * Maps a reader to ExhibitorData.Document.Fragments by delegating to that type's invoke operator,
 * so Apollo can build document fragments on demand.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DocumentFragmentsMapper : ResponseFieldMapper<ExhibitorData.Document.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Document.Fragments =
      ExhibitorData.Document.Fragments.invoke(responseReader)
}
