/*
 * Gives Apollo a ResponseFieldMapper for AsCore_ExhibitorAdvertisement; map forwards the reader to
 * the companion invoke, and the class has no fields, so one instance can serve repeated calls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.AsCore_ExhibitorAdvertisement

class AsCoreExhibitorAdvertisementMapper : ResponseFieldMapper<AsCore_ExhibitorAdvertisement> {
  override fun map(responseReader: ResponseReader): AsCore_ExhibitorAdvertisement =
      AsCore_ExhibitorAdvertisement.invoke(responseReader)
}
