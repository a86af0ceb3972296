/*
 * Maps a response reader to a Subcategory1 object by passing the reader unchanged to
 * Subcategory1.invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Subcategory1Mapper : ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Subcategory1> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Subcategory1.invoke(responseReader)}
