/*
 * Lets ConnectionRequest parsing be passed as a plain function value wherever a (ResponseReader)
 * -> ConnectionRequest is expected.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest

/**
 * Reads an instance of [ConnectionRequest] from a [ResponseReader]
 */
internal object Node1ConnectionRequestReader : (ResponseReader) -> ConnectionRequest {
  /**
   * Holds no state and delegates straight to ConnectionRequest.invoke.
   */
  public override fun invoke(reader: ResponseReader): ConnectionRequest =
      ConnectionRequest.invoke(reader = reader)
}
