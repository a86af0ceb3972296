/*
 * Field mapper that builds the query's SocialNetwork object from a response reader through its
 * companion factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SocialNetworkCompanionMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader) = EventPersonQuery.SocialNetwork.invoke(responseReader)
}
