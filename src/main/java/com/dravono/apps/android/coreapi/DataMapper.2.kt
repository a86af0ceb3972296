package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Root mapper for the query Data, delegating field reading to Data's invoke.
 */
class DataMapper : ResponseFieldMapper<ExhibitorQuery.Data?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Data? =
      ExhibitorQuery.Data.invoke(responseReader)
}
