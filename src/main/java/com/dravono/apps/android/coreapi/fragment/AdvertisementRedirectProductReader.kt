/*
 * Stateless function object that builds the product-redirect advertisement variant,
 * AsCore_AdvertisementExhibitorRedirectProduct, from the reader it is invoked with, so it can be
 * passed wherever a reader function is expected.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdvertisementRedirectProductReader :
    Function1<ResponseReader, ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct> {
    override fun invoke(reader: ResponseReader):
            ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct {
          return ExhibitorData.AsCore_AdvertisementExhibitorRedirectProduct(reader)
    }

}
