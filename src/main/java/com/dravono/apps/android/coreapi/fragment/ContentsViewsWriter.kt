/*
 * Writes a list of views, one list item per view, each marshalled by its own marshaller in list
 * order; a null list writes no items.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object ContentsViewsWriter :
    Function2<List<ExhibitorData.View>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<ExhibitorData.View>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
