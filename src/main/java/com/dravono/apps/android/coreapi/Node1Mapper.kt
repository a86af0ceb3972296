/*
 * ResponseFieldMapper for ExhibitorQuery.Node1 whose map leaves all field reading to Node1.invoke
 * on the given reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1Mapper : ResponseFieldMapper<ExhibitorQuery.Node1> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node1 =
        ExhibitorQuery.Node1.invoke(responseReader)
}
