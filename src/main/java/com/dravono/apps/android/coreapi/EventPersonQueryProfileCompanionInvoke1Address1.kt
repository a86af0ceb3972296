package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Function object passed where a nested Address object must be read.
 */
internal object EventPersonQueryProfileCompanionInvoke1Address1 :
    Function1<o, EventPersonQuery.Address> {
  public override fun invoke(reader: o): EventPersonQuery.Address =
      EventPersonQuery.Address.invoke(reader)
}
