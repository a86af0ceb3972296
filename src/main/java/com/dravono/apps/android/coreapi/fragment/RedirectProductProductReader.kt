package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Reads the product referenced by a product redirect into ExhibitorData.Product.
 */
internal object RedirectProductProductReader : Function1<ResponseReader, ExhibitorData.Product> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Product {
          return ExhibitorData.Product(reader)
    }

}
