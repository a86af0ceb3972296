package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class PageInfo2Mapper : ResponseFieldMapper<ExhibitorQuery.PageInfo2> {
    /**
     * Maps a response into ExhibitorQuery.PageInfo2 by delegating to PageInfo2.invoke directly.
     */
    override fun map(responseReader: ResponseReader): ExhibitorQuery.PageInfo2 =
        ExhibitorQuery.PageInfo2.invoke(responseReader)
}
