/*
 * Reads each element of a string list as a plain String from the list item reader, with no nested
 * object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1Tags1 :
    Function1<ResponseReader.ListItemReader, String> {
  public override fun invoke(reader: ResponseReader.ListItemReader): String =
      reader.readString()
}
