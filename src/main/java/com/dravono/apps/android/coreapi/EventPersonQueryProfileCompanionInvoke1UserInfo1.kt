package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where the nested UserInfo object is read.
 */
internal object EventPersonQueryProfileCompanionInvoke1UserInfo1 :
    Function1<o, EventPersonQuery.UserInfo> {
  public override fun invoke(reader: o): EventPersonQuery.UserInfo =
      EventPersonQuery.UserInfo.invoke(reader)
}
