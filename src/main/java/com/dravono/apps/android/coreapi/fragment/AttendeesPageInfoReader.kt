/*
 * A stateless singleton function that builds ProgramBasicInfo.PageInfo by passing the reader it
 * receives to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttendeesPageInfoReader : Function1<ResponseReader, ProgramBasicInfo.PageInfo> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.PageInfo =
      ProgramBasicInfo.PageInfo(reader)
}
