/*
 * Parses the recommended field's paging object as PageInfo1, not PageInfo, by forwarding to
 * PageInfo1's invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductViewQueryRecommendedPageInfoReader : Function1<ResponseReader, ProductViewQuery.PageInfo1> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.PageInfo1 {
    return ProductViewQuery.PageInfo1.invoke(reader)
  }
}
