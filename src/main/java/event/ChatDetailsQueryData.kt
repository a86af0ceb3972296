/*
 * Holds a channel details query result, a plannings result that may be null, and an event title as
 * one value.
 */
package event

import com.dravono.apps.android.chatapi.PublicChannelDetailsQuery
import com.dravono.apps.android.coreapi.PlanningsQuery

data class ChatDetailsQueryData(
    val channelDetails: PublicChannelDetailsQuery.Data,
    val programs: PlanningsQuery.Data?,
    val eventTitle: String
)
