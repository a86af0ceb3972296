package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Per-element step for the exhibitor list, reading each item as a nested object.
 */
internal object EventPersonQueryProfileCompanionInvoke1MemberOnBravano1 :
    Function1<o.b_2, EventPersonQuery.MemberOnExhibitor> {
  public override fun invoke(reader: o.b_2): EventPersonQuery.MemberOnExhibitor =
      reader.a<EventPersonQuery.MemberOnExhibitor>(EventPersonQueryProfileCompanionInvoke1MemberOnBravano11)
}
