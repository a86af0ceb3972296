/*
 * Function object that builds a PageInfoBis fragment from a ResponseReader by passing the reader
 * to PageInfoBis.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfoBis

internal object PageInfo2FragmentsPageInfoBisReader : Function1<ResponseReader,
        PageInfoBis> {
    override fun invoke(reader: ResponseReader): PageInfoBis = PageInfoBis.invoke(reader)
}
