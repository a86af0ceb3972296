/*
 * ResponseFieldMapper for ExhibitorQuery.Node2. Its map returns the object that Node2.invoke
 * builds from the supplied response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2Mapper : ResponseFieldMapper<ExhibitorQuery.Node2> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node2 =
        ExhibitorQuery.Node2.invoke(responseReader)
}
