/*
 * Field mapper for the URL-redirect advertisement variant that constructs
 * AsCore_AdvertisementExhibitorRedirectUrl from the reader, just as AdvertisementRedirectUrlReader
 * does in function form.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RedirectUrlFieldMapper : ResponseFieldMapper<ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl(responseReader)
}
