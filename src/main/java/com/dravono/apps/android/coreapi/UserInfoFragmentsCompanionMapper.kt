/*
 * Field mapper producing the Fragments holder nested in the query's UserInfo, delegating to that
 * holder's companion factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserInfoFragmentsCompanionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader) = EventPersonQuery.UserInfo.Fragments.invoke(responseReader)
}
