/*
 * Lets code that expects a plain function build the OnDemandComponent fragment by passing the
 * response reader to that fragment's constructor.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.OnDemandComponent

object OnDemandComponentReader : Function1<ResponseReader,OnDemandComponent> {
    override operator fun invoke(reader: ResponseReader): OnDemandComponent = OnDemandComponent(reader)
}
