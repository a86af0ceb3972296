/*
 * Writes a nullable Tag list item by item: a null list writes nothing, otherwise each Tag goes out
 * in order through its own marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

private object EventPersonQueryConnectionInfoMarshaller11 : Function2<List<EventPersonQuery.Tag>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(`value`: List<EventPersonQuery.Tag>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
