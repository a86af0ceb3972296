/*
 * Writes a list of ProgramQuery.View items in order, each as an object through its own marshaller;
 * a null list writes no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProgramQueryContentsViewsWriter :
    Function2<List<ProgramQuery.View>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(value: List<ProgramQuery.View>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
