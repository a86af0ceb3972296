package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Field mapper form of the URL redirect construction, for callers expecting ResponseFieldMapper
 * instead of Function1.
 */
class RedirectUrlFieldMapper : ResponseFieldMapper<ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl(responseReader)
}
