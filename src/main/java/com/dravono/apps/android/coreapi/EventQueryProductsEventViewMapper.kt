/*
 * Object usable as a (ResponseReader) -> ProductsEventView function; its invoke only forwards the
 * reader to ProductsEventView.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductsEventView
import com.apollographql.apollo.api.internal.ResponseReader

object EventQueryProductsEventViewMapper: (ResponseReader) -> ProductsEventView {
  override fun invoke(reader: ResponseReader): ProductsEventView {
    return ProductsEventView.invoke(reader)
  }
}
