/*
 * Parses one ConnectionRequests node as Node1 by passing the reader directly to its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object ConnectionRequestsNodeReader : Function1<ResponseReader, NotificationsQuery.Node1> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.Node1 = reader.let {
    NotificationsQuery.Node1.invoke(it)
  }
}
