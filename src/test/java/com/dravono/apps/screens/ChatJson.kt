package com.dravono.apps.screens

/** The chat service's answers the screens' tests give: its users and messages, as JSON. */
object ChatJson {

    /** A person as the event platform knows them. */
    fun externalUser(id: String, first: String, last: String) = """{"__typename":"ExternalUser","id":"$id",
        "firstName":"$first","lastName":"$last","jobTitle":null,"organization":null,"pictureUrl":null,"displayName":"$first $last"}"""

    fun user(id: String, first: String, last: String) =
        """{"__typename":"User","id":"$id","unreadMessageCount":0,"externalRessource":${externalUser(id, first, last)}}"""

    /** A message of the room "channel-1". */
    fun message(id: String, userId: String, first: String, last: String, text: String, at: String = "2024-05-02T10:00:00Z") =
        """{"__typename":"Message",
        "id":"$id","channelId":"channel-1","content":"$text","deleted":false,"createdAt":"$at",
        "updatedAt":"$at","type":"regular","score":0,"ownVote":"NONE","reactions":[],"attachments":[],
        "mentions":[],"files":[],"links":[],"channelUser":{"__typename":"ChannelUser","id":"cu-$userId"},"videoCallRoom":null,
        "user":${user(userId, first, last)}}"""
}
