/*
 * Adapts the Category1.Fragments invoke factory to Apollo's ResponseFieldMapper interface, so
 * response parsing can build that fragment holder from a ResponseReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Category1FragmentsMapper : ResponseFieldMapper<ExhibitorQuery.Category1.Fragments?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Category1.Fragments? =
      com.dravono.apps.android.coreapi.ExhibitorQuery.Category1.Fragments.invoke(responseReader)
}
