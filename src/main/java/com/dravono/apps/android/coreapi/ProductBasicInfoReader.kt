/*
 * Wraps ProductBasicInfo.invoke as a (ResponseReader) -> ProductBasicInfo function object, so it
 * can be passed as a reader argument.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductBasicInfoReader: Function1<ResponseReader, ProductBasicInfo> {
    override operator fun invoke(reader: ResponseReader): ProductBasicInfo {
        return ProductBasicInfo.invoke(reader)
    }
}
