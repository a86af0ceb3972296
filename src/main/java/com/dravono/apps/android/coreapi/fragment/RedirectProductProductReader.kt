/*
 * Stateless function object that builds an ExhibitorData.Product from the reader passed in and
 * leaves all reading to that constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object RedirectProductProductReader : Function1<ResponseReader, ExhibitorData.Product> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Product {
          return ExhibitorData.Product(reader)
    }

}
