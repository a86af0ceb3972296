/*
 * Top-level mapper for the whole ExhibitorData fragment, which passes the reader straight to the
 * ExhibitorData constructor for field reading.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorDataFieldMapper : ResponseFieldMapper<ExhibitorData> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData(responseReader)
}
