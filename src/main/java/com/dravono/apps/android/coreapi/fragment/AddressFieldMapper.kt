/*
 * Builds an ExhibitorData.Address from a response by passing the reader straight to its
 * constructor, with no other mapping.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AddressFieldMapper : ResponseFieldMapper<ExhibitorData.Address> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.Address(responseReader)
}
