/*
 * Maps an Apollo response reader to the query's Data object by handing the reader straight to
 * Data.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataMapper : ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Data> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Data.invoke(responseReader)}
