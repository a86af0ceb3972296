/*
 * Function object that reads ExhibitorData.Contents from a ResponseReader, doing the same
 * delegation as ContentsMapper but in the form of a Kotlin function.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object EventContentsReader : Function1<ResponseReader, ExhibitorData.Contents> {
  override operator fun invoke(reader: ResponseReader): ExhibitorData.Contents =
      ExhibitorData.Contents.invoke(reader)
}
