/*
 * Adapts the invoke on ProductViewQuery.PageInfo's companion to ResponseFieldMapper; the mapper
 * has no fields, so one instance can serve any number of reads.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductViewQueryPageInfoMapper : ResponseFieldMapper<ProductViewQuery.PageInfo> {
  override fun map(responseReader: ResponseReader): ProductViewQuery.PageInfo {
    return ProductViewQuery.PageInfo.Companion.invoke(responseReader)
  }
}
