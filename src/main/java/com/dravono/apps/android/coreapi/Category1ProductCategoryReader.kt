/*
 * Singleton function that builds the ProductCategory fragment from a ResponseReader by delegating
 * to that fragment's invoke factory, usable wherever a reader lambda is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object Category1ProductCategoryReader : Function1<ResponseReader,
    com.dravono.apps.android.coreapi.fragment.ProductCategory> {
  public override fun invoke(reader: ResponseReader):
      com.dravono.apps.android.coreapi.fragment.ProductCategory =
      com.dravono.apps.android.coreapi.fragment.ProductCategory.invoke(reader)
}
