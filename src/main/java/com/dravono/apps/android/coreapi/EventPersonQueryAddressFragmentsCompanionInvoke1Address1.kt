package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Address
import preconditions.o

/**
 * Function form of the fragment Address parser, for callers that take a Function1.
 */
private object EventPersonQueryAddressFragmentsCompanionInvoke1Address1 : Function1<o, Address> {
  override fun invoke(reader: o): Address = Address.invoke(reader)
}
