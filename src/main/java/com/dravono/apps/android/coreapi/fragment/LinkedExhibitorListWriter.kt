/*
 * Emits linked exhibitors into a response list, writing every element as a nested object built by
 * its marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object LinkedExhibitorListWriter : Function2<List<ExhibitorData.LinkedExhibitor>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<ExhibitorData.LinkedExhibitor>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Nothing is written for a null list.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
