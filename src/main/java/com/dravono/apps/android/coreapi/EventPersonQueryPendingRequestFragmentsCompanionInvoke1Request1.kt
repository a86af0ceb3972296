/*
 * A stateless function object that parses a Request fragment by passing the whole reader to
 * Request's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Request
import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryPendingRequestFragmentsCompanionInvoke1Request1 :
    Function1<ResponseReader, Request> {
  public override fun invoke(reader: ResponseReader): Request =
      Request.invoke(reader)
}
