package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import preconditions.o

/**
 * Function form of the FieldUnion fragment parser, with each call parsing from the given reader.
 */
private object EventPersonQueryFieldFragmentsCompanionInvoke1FieldUnion1 : Function1<o, FieldUnion> {
  override fun invoke(reader: o): FieldUnion = FieldUnion.invoke(reader)
}
