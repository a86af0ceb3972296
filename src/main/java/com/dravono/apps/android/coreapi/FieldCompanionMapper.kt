/*
 * Adapts ProgramQuery.Field to Apollo's ResponseFieldMapper; map hands the reader to Field's
 * companion invoke, which builds the value.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FieldCompanionMapper : ResponseFieldMapper<ProgramQuery.Field?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Field =
      ProgramQuery.Field.invoke(responseReader)
}
