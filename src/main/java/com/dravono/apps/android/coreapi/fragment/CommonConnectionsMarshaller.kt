/*
 * Writes each connection node through its own marshaller into a ListItemWriter; a null list writes
 * nothing, and a null item passes null.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object CommonConnectionsMarshaller : Function2<List<PublicUser.Node?>?, ListItemWriter, Unit> {
  override fun invoke(items: List<PublicUser.Node?>?, listItemWriter: ListItemWriter) {
    items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
