package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Adapts the generated SocialNetwork reader to a plain function so it can be passed where a reader
 * callback is expected.
 */
internal object SocialNetworkReader : Function1<o, SocialNetwork> {
    override fun invoke(reader: o): SocialNetwork = SocialNetwork.invoke(reader)
}
