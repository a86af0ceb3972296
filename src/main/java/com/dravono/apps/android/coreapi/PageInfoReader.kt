/*
 * Reads a PageInfo object from a response reader by delegating straight to PageInfo.invoke, as a
 * plain function object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object PageInfoReader : Function1<ResponseReader, ExhibitorProductsWithCategoryQuery.PageInfo> {
  override fun invoke(responseReader: ResponseReader): ExhibitorProductsWithCategoryQuery.PageInfo =
      ExhibitorProductsWithCategoryQuery.PageInfo.invoke(responseReader)
}
