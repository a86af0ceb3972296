package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

internal object SocialNetworkListItemReader :
    Function1<o.b, ExhibitorData.SocialNetwork> {
  /**
   * Reads one list element by delegating to the object reader for that element.
   */
  override operator fun invoke(reader: o.b): ExhibitorData.SocialNetwork =
      reader.a(SocialNetworkReader)
}
