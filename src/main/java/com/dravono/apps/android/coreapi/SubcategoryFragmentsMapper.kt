/*
 * Maps a response reader to the fragment holder of Subcategory, passing the reader unchanged to
 * Subcategory.Fragments.invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SubcategoryFragmentsMapper :
    ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Subcategory.Fragments> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Subcategory.Fragments.invoke(responseReader)}
