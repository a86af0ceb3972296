/*
 * Function object that turns a nested reader into a Data1 by delegating to the Data1 invoke
 * factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryDataDataReader : Function1<ResponseReader, ProgramListQuery.Data1> {
  override fun invoke(reader: ResponseReader): ProgramListQuery.Data1 =
      ProgramListQuery.Data1.invoke(reader)
}
