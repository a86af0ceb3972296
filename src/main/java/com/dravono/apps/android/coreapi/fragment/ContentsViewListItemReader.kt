package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

internal object ContentsViewListItemReader : Function1<o.b, ExhibitorData.View> {
  /**
   * Each list item is read as a nested object, through the single View reader.
   */
  override operator fun invoke(reader: o.b): ExhibitorData.View =
      reader.a(ContentsViewReader)
}
