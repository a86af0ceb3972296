/*
 * Gives Apollo a ResponseFieldMapper that builds the top-level ProgramQuery.Program by passing the
 * response reader to its constructor.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramMapper : ResponseFieldMapper<ProgramQuery.Program> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Program = ProgramQuery.Program(responseReader)
}
