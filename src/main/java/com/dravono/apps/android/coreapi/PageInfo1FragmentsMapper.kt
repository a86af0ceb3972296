/*
 * Adapts ExhibitorQuery.PageInfo1.Fragments parsing to the ResponseFieldMapper interface. Each map
 * call passes the reader unchanged to Fragments.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfo1FragmentsMapper : ResponseFieldMapper<ExhibitorQuery.PageInfo1.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo1.Fragments =
        ExhibitorQuery.PageInfo1.Fragments.invoke(responseReader)
}
