/*
 * Function object that parses the PageInfoBis fragment from a response reader by delegating to its
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

internal object ExhibitorProductsWithCategoryQueryPageInfoFragmentsPageInfoBisReader :
    Function1<ResponseReader, PageInfoBis> {
  /**
   * The result is non-null.
   */
  public override operator fun `invoke`(reader: ResponseReader): PageInfoBis =
      PageInfoBis.invoke(reader)
}
