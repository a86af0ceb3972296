/*
 * Function1 object that builds ProductViewQuery.Recommended by forwarding the reader unchanged to
 * that type's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventProductsRecommendedReader :
    Function1<ResponseReader, ProductViewQuery.Recommended> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Recommended {
    return ProductViewQuery.Recommended.invoke(reader)
  }
}
