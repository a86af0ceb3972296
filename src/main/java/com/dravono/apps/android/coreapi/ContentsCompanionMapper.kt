/*
 * Adapts Contents to Apollo's ResponseFieldMapper; map forwards the reader to the Contents
 * companion invoke, so all parsing logic stays with that type.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ContentsCompanionMapper : ResponseFieldMapper<ProgramQuery.Contents?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Contents =
      ProgramQuery.Contents.invoke(responseReader)
}
