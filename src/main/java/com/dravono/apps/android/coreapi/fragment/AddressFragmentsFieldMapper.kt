package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds ExhibitorData.Address.Fragments, the nested holder, rather than the Address object that
 * contains it.
 */
class AddressFragmentsFieldMapper : ResponseFieldMapper<ExhibitorData.Address.Fragments> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.Address.Fragments(responseReader)
}
