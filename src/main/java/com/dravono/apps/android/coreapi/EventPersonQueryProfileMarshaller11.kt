/*
 * Writes each string of a nullable list to a ListItemWriter in list order; a null list writes no
 * items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EventPersonQueryProfileMarshaller11 :
    Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeString(it) }
  }
}
