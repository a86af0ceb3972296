/*
 * Function object that builds a PageInfo from a nested reader by delegating to the PageInfo invoke
 * factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryProgramPageInfoReader : Function1<ResponseReader, ProgramListQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): ProgramListQuery.PageInfo =
      ProgramListQuery.PageInfo.invoke(reader)
}
