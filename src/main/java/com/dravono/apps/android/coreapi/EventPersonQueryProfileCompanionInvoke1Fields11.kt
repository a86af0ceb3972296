package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Reads a single Field object; used per element by the list adapter below.
 */
internal object EventPersonQueryProfileCompanionInvoke1Fields11 : Function1<o, EventPersonQuery.Field> {
  public override fun invoke(reader: o): EventPersonQuery.Field = EventPersonQuery.Field.invoke(reader)
}
