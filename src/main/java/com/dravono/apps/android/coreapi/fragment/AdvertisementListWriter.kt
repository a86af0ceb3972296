/*
 * Writes advertisements into an Apollo response list, one object per element in list order, via
 * each element's marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AdvertisementListWriter : Function2<List<ExhibitorData.Advertisement>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<ExhibitorData.Advertisement>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null or empty list adds no items.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
