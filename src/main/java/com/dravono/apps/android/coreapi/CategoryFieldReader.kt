/*
 * Function1 object that builds a ProductViewQuery.Category1 by handing the reader straight to that
 * type's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryFieldReader :
    Function1<ResponseReader, ProductViewQuery.Category1> {
  override fun invoke(reader: ResponseReader): ProductViewQuery.Category1 {
    return ProductViewQuery.Category1.invoke(reader)
  }
}
