/*
 * Parses the data-level ConnectionRequestUnseenCount object by handing the reader, unchanged, to
 * that type's companion invoke.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader

object DataConnectionRequestUnseenCountReader : Function1<ResponseReader,
    NotificationsQuery.ConnectionRequestUnseenCount> {
  override fun invoke(reader: ResponseReader): NotificationsQuery.ConnectionRequestUnseenCount =
      reader.let {
    NotificationsQuery.ConnectionRequestUnseenCount.invoke(it)
  }
}
