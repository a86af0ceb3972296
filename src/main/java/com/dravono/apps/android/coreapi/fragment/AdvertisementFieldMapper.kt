/*
 * Field mapper that turns a response reader into an ExhibitorData.Advertisement, leaving all field
 * reading to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AdvertisementFieldMapper : ResponseFieldMapper<ExhibitorData.Advertisement> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.Advertisement(responseReader)
}
