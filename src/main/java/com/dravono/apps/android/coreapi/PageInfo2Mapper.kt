/*
 * ResponseFieldMapper for ExhibitorQuery.PageInfo2. Its map leaves all field reading to
 * PageInfo2.invoke on the supplied response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfo2Mapper : ResponseFieldMapper<ExhibitorQuery.PageInfo2> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo2 =
        ExhibitorQuery.PageInfo2.invoke(responseReader)
}
