/*
 * ResponseFieldMapper for ExhibitorQuery.PageInfo1. Its map returns the object that
 * PageInfo1.invoke reads from the given response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfo1Mapper : ResponseFieldMapper<ExhibitorQuery.PageInfo1> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo1 =
        ExhibitorQuery.PageInfo1.invoke(responseReader)
}
