/*
 * Stateless singleton function that builds ProgramBasicInfo.GroupBy by passing the reader it
 * receives to that constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramGroupByReader : Function1<ResponseReader, ProgramBasicInfo.GroupBy> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.GroupBy =
      ProgramBasicInfo.GroupBy(reader)
}
