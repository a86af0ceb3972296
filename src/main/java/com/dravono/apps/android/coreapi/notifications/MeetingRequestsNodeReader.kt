/*
 * Parses one MeetingRequests node as Node2 by passing the reader directly to its companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object MeetingRequestsNodeReader : Function1<ResponseReader, NotificationsQuery.Node2> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.Node2 = reader.let {
    NotificationsQuery.Node2.invoke(it)
  }
}
