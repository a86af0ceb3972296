/*
 * Stateless function object that builds an ExhibitorData.Banner by passing the reader it receives
 * directly to the Banner constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorBannerReader : Function1<ResponseReader, ExhibitorData.Banner> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Banner {
          return ExhibitorData.Banner(reader)
    }

}
