/*
 * Wraps ExhibitorQuery.Category1's invoke factory as a ResponseFieldMapper, passing the given
 * reader straight through and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Category1Mapper : ResponseFieldMapper<ExhibitorQuery.Category1?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Category1? =
      ExhibitorQuery.Category1.invoke(responseReader)
}
