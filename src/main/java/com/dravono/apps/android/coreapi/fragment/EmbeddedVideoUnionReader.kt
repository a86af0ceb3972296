package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so EmbeddedVideoUnion reading can be passed as a lambda.
 */
internal object EmbeddedVideoUnionReader : Function1<o, EmbeddedVideoUnion> {
  override operator fun invoke(reader: o): EmbeddedVideoUnion =
      EmbeddedVideoUnion.invoke(reader)
}
