/*
 * Reads one element of a MemberOnExhibitor list: the item reader's readObject opens the nested
 * object, then MemberOnBravano11 parses its fields through the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1MemberOnBravano1 :
    Function1<ResponseReader.ListItemReader, EventPersonQuery.MemberOnExhibitor> {
  public override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.MemberOnExhibitor =
      reader.readObject<EventPersonQuery.MemberOnExhibitor>(EventPersonQueryProfileCompanionInvoke1MemberOnBravano11)
}
