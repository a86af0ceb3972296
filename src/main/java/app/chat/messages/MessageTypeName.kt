/*
 * Maps the type strings of chat messages to enum constants.
 */
package app.chat.messages

enum class MessageTypeName(private val typeName: String) {
    QUESTION("question"),
    FORM_1("form"),
    FORM_2("poll"),
    SYSTEM("system"),
    TYPE_REGULAR("regular"),
    VIDEO_CALL_ROOM("video_call_room");

    companion object {
        /**
         * Exact, case-sensitive match, so "Poll" gives null.
         */
        fun fromTypeName(value: String) = values().firstOrNull { it.typeName == value }
    }
}
