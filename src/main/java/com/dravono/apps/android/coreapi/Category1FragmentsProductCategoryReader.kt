/*
 * Function1 object that reads the ProductCategory fragment by passing the reader unchanged to
 * ProductCategory's invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.apollographql.apollo.api.internal.ResponseReader

internal object Category1FragmentsProductCategoryReader :
    Function1<ResponseReader, ProductCategory> {
  override fun invoke(reader: ResponseReader): ProductCategory {
    return ProductCategory.invoke(reader)
  }
}
