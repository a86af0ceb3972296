/*
 * Builds a ProgramQuery.OnDemand straight from the response reader it is given, for callers that
 * read through a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramQueryOnDemandMapper : ResponseFieldMapper<ProgramQuery.OnDemand> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.OnDemand = ProgramQuery.OnDemand(responseReader)
}
