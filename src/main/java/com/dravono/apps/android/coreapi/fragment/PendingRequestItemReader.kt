/*
 * Reads one list element as an object and delegates it to PendingRequestReader, yielding one
 * PublicUser.PendingRequest per item.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object PendingRequestItemReader : Function1<ListItemReader, PublicUser.PendingRequest> {
  override fun invoke(reader: ListItemReader): PublicUser.PendingRequest =
      reader.readObject(PendingRequestReader)
}
