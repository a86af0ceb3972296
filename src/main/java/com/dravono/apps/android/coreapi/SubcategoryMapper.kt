/*
 * Maps a response reader to a Subcategory object by passing the reader unchanged to
 * Subcategory.invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SubcategoryMapper : ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Subcategory> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Subcategory.invoke(responseReader)}
