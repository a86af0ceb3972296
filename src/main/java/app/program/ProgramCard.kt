/*
 * Holds one page of program items, with its total count and whether more exist.
 */
package app.program

import com.dravono.apps.core.ui.adapter.program.ProgramFormat

data class ProgramCard(
    val header: Int? = null,
    val program: List<ProgramItem>,
    val totalCount: Int,
    val hasMore : Boolean,
    val identifier : String? = null,
    val programFormat: ProgramFormat = ProgramFormat.UNKNOWN
)
