/*
 * Singleton function that parses the products PageInfo object by forwarding the reader to
 * PageInfo's invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQueryProductsPageInfoReader : Function1<ResponseReader, ProductViewQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.PageInfo {
    return ProductViewQuery.PageInfo.invoke(reader)
  }
}
