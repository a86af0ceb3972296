/*
 * Exposes Category parsing through Apollo's ResponseFieldMapper; map passes the whole reader to
 * the Category companion invoke and returns its result unchanged.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CategoryCompanionMapper : ResponseFieldMapper<ProgramQuery.Category?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Category =
      ProgramQuery.Category.invoke(responseReader)
}
