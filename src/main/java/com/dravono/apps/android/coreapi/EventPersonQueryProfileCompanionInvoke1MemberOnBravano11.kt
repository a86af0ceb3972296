package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Reads one MemberOnExhibitor object; used per element of the exhibitor list.
 */
internal object EventPersonQueryProfileCompanionInvoke1MemberOnBravano11 :
    Function1<o, EventPersonQuery.MemberOnExhibitor> {
  public override fun invoke(reader: o): EventPersonQuery.MemberOnExhibitor =
      EventPersonQuery.MemberOnExhibitor.invoke(reader)
}
