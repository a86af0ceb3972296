/*
 * Reads one list element as an object and delegates it to ExhibitorListReader, yielding one
 * PublicUser.ExhibitorList per item.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object ExhibitorListItemReader : Function1<ListItemReader, PublicUser.ExhibitorList> {
  override fun invoke(reader: ListItemReader): PublicUser.ExhibitorList =
      reader.readObject(ExhibitorListReader)
}
