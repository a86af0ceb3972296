package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

/**
 * Stateless reader function delegating entirely to the PageInfoBis constructor.
 */
object PageInfoBisReader : Function1<ResponseReader,PageInfoBis> {
    override operator fun invoke(reader: ResponseReader): PageInfoBis = PageInfoBis(reader)
}
