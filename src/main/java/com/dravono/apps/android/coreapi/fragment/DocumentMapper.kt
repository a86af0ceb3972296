/*
 * Gives Apollo a field mapper that builds ExhibitorData.Document from the current reader via the
 * Document invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DocumentMapper : ResponseFieldMapper<ExhibitorData.Document> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Document =
      ExhibitorData.Document.invoke(responseReader)
}
