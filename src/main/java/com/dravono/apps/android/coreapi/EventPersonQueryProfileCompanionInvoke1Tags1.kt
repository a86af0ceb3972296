package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Tags are plain strings, so each list item is read directly, not as an object.
 */
internal object EventPersonQueryProfileCompanionInvoke1Tags1 :
    Function1<o.b_2, String> {
  public override fun invoke(reader: o.b_2): String =
      reader.d()
}
