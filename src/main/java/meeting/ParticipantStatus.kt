/*
 * Participant states used for display, one per known server status.
 */
package meeting

enum class ParticipantStatus {
    CONFIRMED, DECLINED, PENDING, NO_SHOW
}
