/*
 * A shared Function1 that reads a SocialNetwork by handing the reader to SocialNetwork's invoke.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SocialNetworkFragmentsSocialNetworkReader : Function1<ResponseReader, SocialNetwork> {
    override fun invoke(reader: ResponseReader): SocialNetwork = SocialNetwork.invoke(reader)
}
