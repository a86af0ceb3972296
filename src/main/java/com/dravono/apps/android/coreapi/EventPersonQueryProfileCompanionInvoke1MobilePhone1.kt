package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where the nested MobilePhone object is read.
 */
internal object EventPersonQueryProfileCompanionInvoke1MobilePhone1 :
    Function1<o, EventPersonQuery.MobilePhone> {
  public override fun invoke(reader: o): EventPersonQuery.MobilePhone =
      EventPersonQuery.MobilePhone.invoke(reader)
}
