package roundtable

import com.dravono.apps.android.coreapi.JoinRoundtableMutation

/**
 * The Vonage room of a joined roundtable: its API key, session and token.
 */
data class JoinRoundtableResponse(
    val apiKey: String,
    val sessionId: String,
    val vonageToken: String
) {
    companion object {
        /** Throws when the room was not joined or has no Vonage data. */
        fun from(data: JoinRoundtableMutation.Data): JoinRoundtableResponse {
            val room = data.core_joinRoundtableRoom
            val vonage = room.roomData?.asCore_VonageRoundtableRoomData
            check(room.didJoin && vonage != null) { "The roundtable room could not be joined" }
            return JoinRoundtableResponse(vonage.apiKey, vonage.sessionId, vonage.token)
        }
    }
}
