/*
 * Parses a MemberOnExhibitor once readObject has opened a list element, as MemberOnBravano1 does,
 * by delegating to the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1MemberOnBravano11 :
    Function1<ResponseReader, EventPersonQuery.MemberOnExhibitor> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.MemberOnExhibitor =
      EventPersonQuery.MemberOnExhibitor.invoke(reader)
}
