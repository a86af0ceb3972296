/*
 * Adapts Data parsing to Apollo's ResponseFieldMapper interface by delegating map to the Data
 * companion's invoke with the same reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.Data?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.Data = PeopleListQuery.Data.invoke(responseReader)
}
