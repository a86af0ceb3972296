/*
 * Carries a program query result together with a cursor-paginated page of attendees and a list of
 * discussions as one value, and getProgramData simply returns the program property.
 */
package event

import app.pagination.CursorPaginatedListResponse
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.core.data.model.general.Discussion

data class ProgramQueryData(
    val program: ProgramQuery.Data,
    val attendees: CursorPaginatedListResponse<BasicEventPersonInfo>,
    val discussions: List<Discussion>
) {
    fun getProgramData(): ProgramQuery.Data = program
}
