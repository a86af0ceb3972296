/*
 * A shared function object that reads a ProgramQuery.Program by handing the reader to Program's
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramQueryDataProgramReader : Function1<ResponseReader, ProgramQuery.Program> {
  public override fun invoke(reader: ResponseReader): ProgramQuery.Program = ProgramQuery.Program.invoke(reader)
}
