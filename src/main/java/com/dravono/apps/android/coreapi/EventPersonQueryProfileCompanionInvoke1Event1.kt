package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where the nested Event object is read.
 */
internal object EventPersonQueryProfileCompanionInvoke1Event1 :
    Function1<o, EventPersonQuery.Event> {
  public override fun invoke(reader: o): EventPersonQuery.Event =
      EventPersonQuery.Event.invoke(reader)
}
