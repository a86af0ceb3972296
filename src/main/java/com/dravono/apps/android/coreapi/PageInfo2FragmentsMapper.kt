/*
 * Wraps ExhibitorQuery.PageInfo2.Fragments parsing in a ResponseFieldMapper. Its map forwards the
 * response reader to Fragments.invoke and returns the fragments that call builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfo2FragmentsMapper : ResponseFieldMapper<ExhibitorQuery.PageInfo2.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo2.Fragments =
        ExhibitorQuery.PageInfo2.Fragments.invoke(responseReader)
}
