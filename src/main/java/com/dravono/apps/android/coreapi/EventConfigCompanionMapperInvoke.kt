/*
 * Adapts EventConfig parsing to the ResponseFieldMapper interface; map passes the reader to the
 * EventConfig companion's invoke and returns non-null.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventConfigCompanionMapperInvoke : ResponseFieldMapper<PeopleListQuery.EventConfig?> {

		override fun map(responseReader: ResponseReader): PeopleListQuery.EventConfig = PeopleListQuery.EventConfig.invoke(responseReader)
}
