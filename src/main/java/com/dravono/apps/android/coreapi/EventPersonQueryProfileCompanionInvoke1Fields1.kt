/*
 * Reads one element of a Field list: readObject opens the nested object, and Fields11 then builds
 * the Field from it.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1Fields1 :
    Function1<ResponseReader.ListItemReader, EventPersonQuery.Field> {
  public override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.Field =
      reader.readObject<EventPersonQuery.Field>(EventPersonQueryProfileCompanionInvoke1Fields11)
}
