/*
 * Exposes ExhibitorQuery.Category's invoke factory as a ResponseFieldMapper, passing the response
 * reader through unchanged and returning the parsed category.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryMapper : ResponseFieldMapper<ExhibitorQuery.Category?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Category? =
      ExhibitorQuery.Category.invoke(responseReader)
}
