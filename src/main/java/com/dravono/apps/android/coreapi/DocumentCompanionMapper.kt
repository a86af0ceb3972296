/*
 * Adapts ProgramQuery.Document to Apollo's ResponseFieldMapper; map forwards the reader to
 * Document's companion invoke and returns what it builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DocumentCompanionMapper : ResponseFieldMapper<ProgramQuery.Document?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Document =
      ProgramQuery.Document.invoke(responseReader)
}
