/*
 * Function object that parses the ProductBasicInfo fragment of a node from a response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo

internal object ExhibitorProductsWithCategoryQueryNodeFragmentsProductBasicInfoReader :
    Function1<ResponseReader, ProductBasicInfo> {
  /**
   * Delegates to the fragment's invoke and returns a non-null value.
   */
  public override operator fun `invoke`(reader: ResponseReader): ProductBasicInfo =
      ProductBasicInfo.invoke(reader)
}
