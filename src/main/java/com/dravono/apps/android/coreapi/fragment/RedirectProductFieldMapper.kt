/*
 * Field mapper for the product-redirect advertisement variant that builds
 * AsCore_AdvertisementExhibitorRedirectProduct directly, the same construction
 * AdvertisementRedirectProductReader performs as a function object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RedirectProductFieldMapper : ResponseFieldMapper<ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct(responseReader)
}
