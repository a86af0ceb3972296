/*
 * Stateless singleton function that hands the reader unchanged to the EventConfig companion's
 * invoke to parse one EventConfig.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataCompanionInvokeEventConfigReader : Function1<ResponseReader, PeopleListQuery.EventConfig> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.EventConfig = PeopleListQuery.EventConfig.invoke(reader)
}
