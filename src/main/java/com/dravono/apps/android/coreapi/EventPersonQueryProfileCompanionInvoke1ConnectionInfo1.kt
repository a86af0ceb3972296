package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where the nested ConnectionInfo object is read.
 */
internal object EventPersonQueryProfileCompanionInvoke1ConnectionInfo1 :
    Function1<o, EventPersonQuery.ConnectionInfo> {
  public override fun invoke(reader: o): EventPersonQuery.ConnectionInfo =
      EventPersonQuery.ConnectionInfo.invoke(reader)
}
