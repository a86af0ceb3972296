/*
 * Declares metadata common to forms and FormInfo; times are threetenbp ZonedDateTime values.
 */
package forms

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue

sealed interface FormData : Identifiable {
    val isLoading: Boolean
    val canVote: Boolean
    override val id: String
    val title: String
    val isAllowedToManage: Boolean
    /**
     * Start and end are nullable; createdAt is not.
     */
    val startTime: DateTimeValue?
    val endTime: DateTimeValue?
    val votersCount: Int
    val createdAt: DateTimeValue
}
