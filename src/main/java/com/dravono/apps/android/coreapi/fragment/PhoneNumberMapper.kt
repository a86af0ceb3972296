/*
 * Apollo field mapper that builds ExhibitorData.PhoneNumber by passing the reader to the
 * PhoneNumber invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PhoneNumberMapper : ResponseFieldMapper<ExhibitorData.PhoneNumber> {
  override fun map(responseReader: ResponseReader): ExhibitorData.PhoneNumber =
      ExhibitorData.PhoneNumber.invoke(responseReader)
}
