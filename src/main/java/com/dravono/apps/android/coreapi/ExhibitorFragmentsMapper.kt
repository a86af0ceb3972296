/*
 * Adapts the Exhibitor.Fragments invoke factory to Apollo's ResponseFieldMapper interface, so
 * response parsing can build the exhibitor's fragment holder from a ResponseReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorFragmentsMapper : ResponseFieldMapper<ExhibitorQuery.Exhibitor.Fragments?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Exhibitor.Fragments? =
      com.dravono.apps.android.coreapi.ExhibitorQuery.Exhibitor.Fragments.invoke(responseReader)
}
