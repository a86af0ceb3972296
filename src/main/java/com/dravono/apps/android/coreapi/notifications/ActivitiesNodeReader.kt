/*
 * Parses one Activities node by passing the reader straight to NotificationsQuery.Node's companion
 * invoke, unchanged.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object ActivitiesNodeReader : Function1<ResponseReader, NotificationsQuery.Node> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.Node = reader.let {
    NotificationsQuery.Node.invoke(it)
  }
}
