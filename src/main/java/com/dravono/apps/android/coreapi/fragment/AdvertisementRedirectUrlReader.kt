/*
 * Stateless function object that builds the URL-redirect advertisement variant,
 * AsCore_AdvertisementExhibitorRedirectUrl, from the reader it is invoked with, so it can be
 * passed wherever a reader function is expected.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdvertisementRedirectUrlReader :
    Function1<ResponseReader, ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl> {
    override fun invoke(reader: ResponseReader):
            ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl {
          return ExhibitorData.AsCore_AdvertisementExhibitorRedirectUrl(reader)
    }

}
