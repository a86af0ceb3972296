/*
 * Feed message with no sender, reactions or info wrapper. It holds its own id, date, text and
 * position, and is Identifiable.
 */
package app.chat.message

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class SystemMessage(
    override val id: String,
    override val date: DateTimeValue,
    val message: String,
    val position: MessagePosition
) : MessageItem(), Identifiable
