/*
 * Exposes ExhibitorQuery.PageInfo.Fragments parsing as a ResponseFieldMapper. Its map hands the
 * reader straight to Fragments.invoke and returns the fragments it parses.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfoFragmentsMapper : ResponseFieldMapper<ExhibitorQuery.PageInfo.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo.Fragments =
        ExhibitorQuery.PageInfo.Fragments.invoke(responseReader)
}
