/*
 * Function object that reads a PageInfo fragment from a ResponseReader by delegating to
 * PageInfo.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfo

internal object PageInfoFragmentsPageInfoReader : Function1<ResponseReader, PageInfo> {
    override fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
}
