/*
 * Lets code that expects a plain function build the PreRecordedComponent fragment by passing the
 * response reader to that fragment's constructor.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PreRecordedComponent

object PreRecordedComponentReader : Function1<ResponseReader,PreRecordedComponent> {
    override operator fun invoke(reader: ResponseReader): PreRecordedComponent = PreRecordedComponent(reader)
}
