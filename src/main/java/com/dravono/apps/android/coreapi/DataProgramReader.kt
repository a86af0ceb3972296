/*
 * Singleton function that parses ExhibitorQuery.Program from a ResponseReader through the Program
 * invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataProgramReader : Function1<ResponseReader, ExhibitorQuery.Program> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.Program =
      ExhibitorQuery.Program.invoke(reader)
}
