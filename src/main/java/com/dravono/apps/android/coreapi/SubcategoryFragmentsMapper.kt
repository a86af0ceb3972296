package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds the Subcategory fragments holder from the same reader, delegating to Fragments.invoke.
 */
public class SubcategoryFragmentsMapper :
    ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Subcategory.Fragments> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Subcategory.Fragments.invoke(responseReader)}
