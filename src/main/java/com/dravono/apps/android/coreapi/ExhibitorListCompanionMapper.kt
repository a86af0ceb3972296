/*
 * Adapts ExhibitorList to Apollo's ResponseFieldMapper; map delegates the reader to the
 * ExhibitorList companion invoke, keeping the parsing logic inside that type.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ExhibitorListCompanionMapper : ResponseFieldMapper<ProgramQuery.ExhibitorList?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.ExhibitorList =
      ProgramQuery.ExhibitorList.invoke(responseReader)
}
