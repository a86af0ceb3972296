/*
 * Stateless singleton function that hands the reader unchanged to the View companion's invoke for
 * parsing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataCompanionInvokeViewReader : Function1<ResponseReader, PeopleListQuery.View> {

		override fun invoke(reader: ResponseReader): PeopleListQuery.View = PeopleListQuery.View.invoke(reader)
}
