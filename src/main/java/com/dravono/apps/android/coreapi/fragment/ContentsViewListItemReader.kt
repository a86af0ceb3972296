/*
 * Reads one element of a list field as a nested object, then passes that object's reader to
 * ExhibitorData.View's invoke to build the view.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object ContentsViewListItemReader : Function1<ResponseReader.ListItemReader, ExhibitorData.View> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.View =
      reader.readObject { ExhibitorData.View.invoke(it) }
}
