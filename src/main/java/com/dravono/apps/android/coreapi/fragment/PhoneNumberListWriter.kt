/*
 * Writes phone numbers into a response list in order, each one as an object produced by its
 * marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PhoneNumberListWriter : Function2<List<ExhibitorData.PhoneNumber>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<ExhibitorData.PhoneNumber>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list makes no calls on the writer.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
