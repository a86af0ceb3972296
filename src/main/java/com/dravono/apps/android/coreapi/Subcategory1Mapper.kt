package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a response object to Subcategory1 by delegating to its companion invoke.
 */
public class Subcategory1Mapper : ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Subcategory1> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Subcategory1.invoke(responseReader)}
