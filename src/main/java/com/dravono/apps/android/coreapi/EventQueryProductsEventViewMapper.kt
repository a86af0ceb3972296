package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductsEventView
import preconditions.o

/**
 * Passes the reader straight to ProductsEventView, adding no mapping of its own here.
 */
object EventQueryProductsEventViewMapper: (o) -> ProductsEventView {
  override fun invoke(reader: o): ProductsEventView {
    return ProductsEventView.invoke(reader)
  }
}
