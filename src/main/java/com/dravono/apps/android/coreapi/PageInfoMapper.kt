/*
 * ResponseFieldMapper for ExhibitorQuery.PageInfo. Its map returns the object that PageInfo.invoke
 * builds from the given response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfoMapper : ResponseFieldMapper<ExhibitorQuery.PageInfo> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo =
        ExhibitorQuery.PageInfo.invoke(responseReader)
}
