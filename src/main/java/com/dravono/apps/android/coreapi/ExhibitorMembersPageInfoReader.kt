/*
 * Reads an ExhibitorQuery.PageInfo2 from a ResponseReader by delegating to PageInfo2.invoke, so it
 * can be passed wherever a reader function is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorMembersPageInfoReader : Function1<ResponseReader,
        com.dravono.apps.android.coreapi.ExhibitorQuery.PageInfo2> {
    override fun invoke(reader: ResponseReader): ExhibitorQuery.PageInfo2 =
        ExhibitorQuery.PageInfo2.invoke(reader)
}
