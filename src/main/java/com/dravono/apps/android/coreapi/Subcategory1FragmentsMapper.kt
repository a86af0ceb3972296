/*
 * Maps a response reader to the fragment holder of Subcategory1, passing the reader unchanged to
 * Subcategory1.Fragments.invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Subcategory1FragmentsMapper :
    ResponseFieldMapper<ExhibitorProductsWithCategoryQuery.Subcategory1.Fragments> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorProductsWithCategoryQuery.Subcategory1.Fragments.invoke(responseReader)}
