/*
 * Reads one element of a views list: each list item is opened as an object, and View's companion
 * invoke builds the result from the nested reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ContentsViewsReader : Function1<ResponseReader.ListItemReader, ProgramQuery.View> {
  public override fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.View =
      reader.readObject { ProgramQuery.View.invoke(it) }
}
