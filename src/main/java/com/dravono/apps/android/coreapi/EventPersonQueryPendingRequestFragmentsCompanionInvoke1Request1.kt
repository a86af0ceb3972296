package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Request
import preconditions.o

/**
 * Singleton function object handing a nested reader to the shared Request fragment parser.
 */
internal object EventPersonQueryPendingRequestFragmentsCompanionInvoke1Request1 :
    Function1<o, Request> {
  public override fun invoke(reader: o): Request =
      Request.invoke(reader)
}
