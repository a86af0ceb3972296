package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Reads Contents nested inside an Event, through the same factory that ContentsMapper uses.
 */
internal object EventContentsReader : Function1<o, ExhibitorData.Contents> {
  override operator fun invoke(reader: o): ExhibitorData.Contents =
      ExhibitorData.Contents.invoke(reader)
}
