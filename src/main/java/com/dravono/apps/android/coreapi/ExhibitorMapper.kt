package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for a nullable Exhibitor, delegating field reading to Exhibitor's invoke.
 */
class ExhibitorMapper : ResponseFieldMapper<ExhibitorQuery.Exhibitor?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.Exhibitor? =
      ExhibitorQuery.Exhibitor.invoke(responseReader)
}
