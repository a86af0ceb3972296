package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object SocialNetworkListWriter : Function2<List<PublicUser.SocialNetwork?>?, p_2.b_2, Unit> {
    override fun invoke(list: List<PublicUser.SocialNetwork?>?, listItemWriter: p_2.b_2) {
        list?.let {
            for (listItem in it) {
                // Null entries are forwarded as a null marshaller, so the list keeps its length
                // and positions.
                listItemWriter.c(listItem?.marshaller())
            }
        }
    }
}
