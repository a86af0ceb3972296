/*
 * Function1 object that builds ProductViewQuery.Category2 from a reader, the same delegation
 * Category2Mapper performs, but as a function.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListCategoryReader :
    Function1<ResponseReader, ProductViewQuery.Category2> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Category2 {
    return ProductViewQuery.Category2.invoke(reader)
  }
}
