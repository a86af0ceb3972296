package com.dravono.apps.screens

/** The chat service's answers the screens' tests give: its users, messages, rooms and calls, as JSON. */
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

    /** My place in the room "channel-1" with Ada, two messages unread, Ada's last. */
    fun conversation() = """{"__typename":"ChannelUser","id":"cu-me","channelId":"channel-1",
        "createdAt":"2024-05-01T10:00:00Z","updatedAt":"2024-05-02T10:00:00Z","hasLeaved":false,"isChannelAdmin":false,
        "isTyping":false,"notSeenMessageCount":2,"channelDisplayName":"Ada Lovelace","latestActivityAt":"2024-05-02T10:00:00Z",
        "latestMessageSeen":null,"channel":{"__typename":"Channel","id":"channel-1","name":null,"description":null,
        "channelUserCount":2,"createdAt":"2024-05-01T10:00:00Z","updatedAt":"2024-05-02T10:00:00Z","isClosed":false,
        "messageCount":2,"type":"MESSAGING","imageFile":null,"lastMessage":[${message("m-2", "u-ada", "Ada", "Lovelace", "Hello there")}],
        "users":[${user(ScreenTests.ME, "Me", "Myself")},${user("u-ada", "Ada", "Lovelace")}],"externalLinks":[],
        "isPrivate":true,"imageUrl":null},"user":${user(ScreenTests.ME, "Me", "Myself")}}"""

    /** The video call "call-1" that [userId] started, joined on the OpenTok [session]. */
    fun callRoom(userId: String, first: String, last: String, session: String) = """{"__typename":"VideoCallRoom","id":"call-1","url":null,
        "participants":[],"joinVideoCall":{"__typename":"VideoCallJoinDataVonage","sessionId":"$session","token":"token",
        "apiKey":"key"},"hasEnded":false,"createdAt":"2024-05-02T10:00:00Z","isParticipant":true,
        "createdBy":{"__typename":"ChannelUser","userId":"$userId","user":${user(userId, first, last)}}}"""
}
