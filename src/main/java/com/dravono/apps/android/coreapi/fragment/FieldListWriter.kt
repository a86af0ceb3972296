/*
 * Marshals each field of the list into the list item writer as an object, keeping list order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FieldListWriter : Function2<List<ExhibitorData.Field>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<ExhibitorData.Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // The safe call skips null lists.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
