/*
 * Builds the fragments holder of ExhibitorData.Address by passing the response reader unchanged to
 * the ExhibitorData.Address.Fragments constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AddressFragmentsFieldMapper : ResponseFieldMapper<ExhibitorData.Address.Fragments> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.Address.Fragments(responseReader)
}
