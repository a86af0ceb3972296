package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import preconditions.o

/**
 * Function form of the BasicExhibitorInfo fragment parser, with each call parsing from the given
 * reader.
 */
private object EventPersonQueryMemberOnExhibitorFragmentsCompanionInvoke1BasicExhibitorInfo1 : Function1<o, BasicExhibitorInfo> {
  override fun invoke(reader: o): BasicExhibitorInfo = BasicExhibitorInfo.invoke(reader)
}
