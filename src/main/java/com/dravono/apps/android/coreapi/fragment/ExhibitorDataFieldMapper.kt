package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Top-level mapper: builds the whole ExhibitorData fragment from one reader.
 */
class ExhibitorDataFieldMapper : ResponseFieldMapper<ExhibitorData> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData(responseReader)
}
