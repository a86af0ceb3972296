/*
 * Reads one list item as a nested object and lets ConnectionRequestsNodeReader turn that object's
 * reader into a Node1.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object ConnectionRequestsNodesReader : Function1<ResponseReader.ListItemReader,
    NotificationsQuery.Node1> {
  override fun invoke(reader: ResponseReader.ListItemReader): NotificationsQuery.Node1 =
      reader.let {
    it.readObject<NotificationsQuery.Node1>(ConnectionRequestsNodeReader)
  }
}
