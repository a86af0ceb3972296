/*
 * Wraps EmbeddedVideoUnion's invoke operator as a function object that turns a ResponseReader into
 * the union value.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object EmbeddedVideoUnionReader : Function1<ResponseReader, EmbeddedVideoUnion> {
  override operator fun invoke(reader: ResponseReader): EmbeddedVideoUnion =
      EmbeddedVideoUnion.invoke(reader)
}
