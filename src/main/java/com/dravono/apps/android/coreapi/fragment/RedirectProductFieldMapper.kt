package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Field mapper form of the product redirect construction, for callers expecting
 * ResponseFieldMapper instead of Function1.
 */
class RedirectProductFieldMapper : ResponseFieldMapper<ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct(responseReader)
}
