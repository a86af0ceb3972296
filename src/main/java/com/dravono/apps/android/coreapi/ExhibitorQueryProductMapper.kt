/*
 * Exposes ExhibitorQuery.Product parsing as a ResponseFieldMapper, delegating each map call to
 * Product.invoke and returning the result as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorQueryProductMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.Product.invoke(responseReader)
    }
}
