package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Per-element step for the fields list, reading each item as a nested object.
 */
internal object EventPersonQueryProfileCompanionInvoke1Fields1 :
    Function1<o.b_2, EventPersonQuery.Field> {
  public override fun invoke(reader: o.b_2): EventPersonQuery.Field =
      reader.a<EventPersonQuery.Field>(EventPersonQueryProfileCompanionInvoke1Fields11)
}
