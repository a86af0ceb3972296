/*
 * Turns ProgramBasicInfo.Event's reader factory into a Function1 value that parses one Event from
 * a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProgramBasicInfoExhibitorListEvent: Function1<ResponseReader, ProgramBasicInfo.Event> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Event =
      ProgramBasicInfo.Event.invoke(reader)
}
