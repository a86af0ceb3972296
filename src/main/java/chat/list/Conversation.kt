/*
 * Turns one public-channel query result into an immutable chat list row. The row holds the
 * channel's display fields, the caller's membership and unread state, and participant pictures
 * ordered for the avatar view.
 */
package chat.list

import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class Conversation(
    override val id: String,
    val channelUserId: String?,
    val name: String?,
    val description: String?,
    val channelUserCount: Int,
    val updatedDate: DateTimeValue,
    val imageUrls: List<String?>,
    val joined: Boolean,
    val notSeenMessageCount: Int,
    val conversationImage: String?,
    val isLiveStream: Boolean,
) : ChatItem(), Identifiable {

    companion object {
        /**
         * Channel details come from the channel fragment, and per-user state comes from
         * channelUser, which may be null. When channelUser is null, the unread count falls back to
         * 0 and channelUserId stays null.
         */
        fun fromPublicChannel(info: PublicChannelsQuery.PublicChannel): Conversation {
            val channelUser = info.channelUser
            val channel = info.channel.fragments.channelFragment

            // Picture URLs of the participants, those that have a picture first.
            val userImagesIds =
                info.channel.fragments.channelFragment.users
                    .map { channelUserDataFragment ->
                        channelUserDataFragment.fragments.userFragment.externalRessource?.fragments?.externalUser?.pictureUrl
                    }
                    .sortedBy { it.isNullOrEmpty() }

            // imageUrls keeps its null and empty entries. The stable sortedBy puts false before
            // true, so [null, "a", "", "b"] becomes ["a", "b", null, ""].
            return Conversation(
                id = channel.id,
                channelUserId = channelUser?.id,
                name = channel.name,
                description = channel.description,
                channelUserCount = channel.channelUserCount,
                updatedDate = channel.updatedAt,
                imageUrls = userImagesIds,
                joined = info.joined,
                notSeenMessageCount = channelUser?.notSeenMessageCount ?: 0,
                conversationImage = channel.imageUrl,
                isLiveStream = channel.type == ChannelType.LIVESTREAM
            )
        }
    }
}
