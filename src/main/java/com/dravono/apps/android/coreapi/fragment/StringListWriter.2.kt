package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object StringListWriter : Function2<List<String?>?, p_2.b_2, Unit> {
    override fun invoke(list: List<String?>?, listItemWriter: p_2.b_2) {
        // A null list writes nothing; null entries are still passed on to the writer.
        list?.let {
            for (listItem in it) {
                listItemWriter.b(listItem)
            }
        }
    }
}
