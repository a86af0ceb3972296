/*
 * Plain metadata value that form classes wrap and delegate their properties to.
 */
package forms

import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * isLoading defaults to false, so callers may omit it.
 */
data class FormInfo(
    override val id: String,
    override val createdAt: DateTimeValue,
    override val startTime: DateTimeValue?,
    override val endTime: DateTimeValue?,
    override val isAllowedToManage: Boolean,
    override val canVote: Boolean,
    override val title: String,
    override val votersCount: Int,
    override val isLoading: Boolean = false,
) : FormData
