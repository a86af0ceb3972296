/*
 * Orders participant videos by participant name, giving the name-sorted list the view model sends
 * to the communicator.
 */
package com.dravono.apps.feature.chat.video

class StreamNameComparator : Comparator<ParticipantVideo> {

    override fun compare(first: ParticipantVideo, second: ParticipantVideo): Int {
        return compareValues(first.participant.name, second.participant.name)
    }

}
