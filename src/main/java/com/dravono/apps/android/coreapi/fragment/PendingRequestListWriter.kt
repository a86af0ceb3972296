package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object PendingRequestListWriter : Function2<List<PublicUser.PendingRequest>?, p_2.b_2, Unit> {
    override fun invoke(list: List<PublicUser.PendingRequest>?, listItemWriter: p_2.b_2) {
        list?.let {
            for (listItem in it) {
                // Items cannot be null here, so each one is marshalled directly; only the whole
                // list may be null.
                listItemWriter.c(listItem.marshaller())
            }
        }
    }
}
