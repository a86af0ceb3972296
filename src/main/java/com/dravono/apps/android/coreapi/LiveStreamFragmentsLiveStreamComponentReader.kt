/*
 * Function object that turns a ResponseReader into the LiveStreamComponent fragment by calling
 * that fragment's companion invoke, adding no logic of its own.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.LiveStreamComponent

internal object LiveStreamFragmentsLiveStreamComponentReader :
    Function1<ResponseReader, LiveStreamComponent> {
  public override fun invoke(reader: ResponseReader): LiveStreamComponent =
      LiveStreamComponent.invoke(reader)
}
