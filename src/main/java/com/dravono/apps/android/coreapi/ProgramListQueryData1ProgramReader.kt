/*
 * Function object that builds a Program from a nested reader by delegating to the Program invoke
 * factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryData1ProgramReader : Function1<ResponseReader, ProgramListQuery.Program> {
  override fun invoke(reader: ResponseReader): ProgramListQuery.Program =
      ProgramListQuery.Program.invoke(reader)
}
