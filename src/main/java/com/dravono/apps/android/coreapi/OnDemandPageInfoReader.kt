/*
 * Function object that reads an ExhibitorQuery.PageInfo1 from a ResponseReader by calling
 * PageInfo1.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object OnDemandPageInfoReader : Function1<ResponseReader,
        ExhibitorQuery.PageInfo1> {
    override fun invoke(reader: ResponseReader): ExhibitorQuery.PageInfo1 =
        ExhibitorQuery.PageInfo1.invoke(reader)
}
