package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where the nested LandlinePhone object is read.
 */
internal object EventPersonQueryProfileCompanionInvoke1LandlinePhone1 :
    Function1<o, EventPersonQuery.LandlinePhone> {
  public override fun invoke(reader: o): EventPersonQuery.LandlinePhone =
      EventPersonQuery.LandlinePhone.invoke(reader)
}
