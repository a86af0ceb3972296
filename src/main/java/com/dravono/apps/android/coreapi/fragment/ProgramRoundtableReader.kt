/*
 * Stateless singleton function that builds ProgramBasicInfo.Roundtable by passing the reader it
 * receives to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramRoundtableReader : Function1<ResponseReader, ProgramBasicInfo.Roundtable> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Roundtable =
      ProgramBasicInfo.Roundtable(reader)
}
