/*
 * Gives Apollo a ResponseFieldMapper for AsCore_RedirectUrlAdvertisement; map forwards the reader
 * unchanged to the companion invoke, and the class holds no fields, so one instance can serve
 * repeated calls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.AsCore_RedirectUrlAdvertisement

class AsCoreRedirectUrlAdvertisementMapper : ResponseFieldMapper<AsCore_RedirectUrlAdvertisement> {
  override fun map(responseReader: ResponseReader): AsCore_RedirectUrlAdvertisement =
      AsCore_RedirectUrlAdvertisement.invoke(responseReader)
}
