package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object ExhibitorListWriter : Function2<List<PublicUser.ExhibitorList?>?, p_2.b_2, Unit> {
    override fun invoke(list: List<PublicUser.ExhibitorList?>?, listItemWriter: p_2.b_2) {
        list?.let {
            for (listItem in it) {
                // A null item is passed as null rather than skipped, keeping item order and count
                // intact.
                listItemWriter.c(listItem?.marshaller())
            }
        }
    }
}
