/*
 * Writes a nullable list of strings into a response list as plain string items in order, not as
 * objects.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object StringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items.
    list?.forEach { listItemWriter.writeString(it) }
  }
}
