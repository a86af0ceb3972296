/*
 * Bundles a cursor-paginated program list with optional recommendations and a grid-layout flag.
 */
package com.dravono.apps.core.data.model.event

import androidx.annotation.Keep
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import app.pagination.CursorPaginatedListResponse

/**
 * A null recommendations list is a separate case from an empty one.
 */
@Keep
data class ProgramListData(val program: CursorPaginatedListResponse<ProgramBasicInfo>, val recommendations: List<ProgramBasicInfo>?, val isGrid: Boolean)
