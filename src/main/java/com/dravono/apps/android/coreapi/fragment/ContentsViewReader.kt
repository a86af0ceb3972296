/*
 * Function object that builds an ExhibitorData.View from an object-level reader, with no list-item
 * step in between.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object ContentsViewReader : Function1<ResponseReader, ExhibitorData.View> {
  override operator fun invoke(reader: ResponseReader): ExhibitorData.View = ExhibitorData.View.invoke(reader)
}
