/*
 * Holds a meeting participant, either a person or an exhibitor, each with a status and a derived
 * displayName.
 */
package meeting

import app.models.event.ExhibitorData as ExhibitorData
import app.models.event.PersonData

sealed class Participant {
    abstract val displayName: String
    abstract val status: ParticipantStatus

    data class User2(
        val personData: PersonData,
        override val status: ParticipantStatus
    ) : Participant() {
        /**
         * For example, first name "X" and last name "Y" give "X Y".
         */
        override val displayName: String = "${personData.firstName} ${personData.lastName}"
    }

    data class Exhibitor(
        val exhibitorData: ExhibitorData,
        override val status: ParticipantStatus
    ) : Participant() {
        override val displayName: String = exhibitorData.name
    }
}
