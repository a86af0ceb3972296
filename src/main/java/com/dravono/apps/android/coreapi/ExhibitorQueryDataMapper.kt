package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper for the query Data, delegating field reading to Data's invoke.
 */
class ExhibitorQueryDataMapper : ResponseFieldMapper<ExhibitorQuery.Data?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Data? =
      ExhibitorQuery.Data.invoke(responseReader)
}
