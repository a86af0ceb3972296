package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where the nested Type object is read.
 */
internal object EventPersonQueryProfileCompanionInvoke1Type1 : Function1<o, EventPersonQuery.Type> {
  public override fun invoke(reader: o): EventPersonQuery.Type = EventPersonQuery.Type.invoke(reader)
}
