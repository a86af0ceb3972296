/*
 * Field mapper producing the Fragments holder nested in the query's SocialNetwork, delegating to
 * that holder's companion factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SocialNetworkFragmentsCompanionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader) = EventPersonQuery.SocialNetwork.Fragments.invoke(responseReader)
}
