/*
 * Builds navigation actions for the program screens. Each public factory in the companion wraps
 * its arguments in a private data class that implements NavDirections. That class pairs a fixed
 * action id with a Bundle built when getArguments is called. The Bundle keys are the contract with
 * each destination: ProgramAttendeesFragmentArgs reads back the "programId" and "eventId" keys
 * that the attendees action writes. Being data classes, two directions built from equal arguments
 * compare equal, and the live-discussion action picks Parcelable or Serializable storage for its
 * object arguments by checking their classes at runtime.
 */
package app.programs.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import java.io.Serializable

class ProgramActions {

    companion object ActionFactory {

        /**
         * Callers only see NavDirections, so the private class behind each factory can change
         * without touching call sites.
         */
        fun attendees(programId: String, eventId: String): NavDirections =
            ActionAttendees(programId, eventId)

        private data class ActionAttendees(
            private val programId: String,
            private val eventId: String
        ) : NavDirections {
            override fun getActionId(): Int = R.id.action_attendees

            // A new Bundle is built on every call, so a caller that edits the returned Bundle does
            // not change the action's stored values.
            override fun getArguments(): Bundle = Bundle().also {
                it.putString("programId", programId)
                it.putString("eventId", eventId)
            }
        }

        fun speakers(programId: String, eventId: String, title: String): NavDirections =
            ActionSpeakers(programId, eventId, title)

        private data class ActionSpeakers(
            private val programId: String,
            private val eventId: String,
            private val title: String
        ) : NavDirections {

            override fun getActionId(): Int = R.id.action_speakers

            // The title goes in as a plain string next to the two ids, and the destination must
            // read these same three keys.
            override fun getArguments(): Bundle = Bundle().also {
                it.putString("programId", programId)
                it.putString("eventId", eventId)
                it.putString("title", title)
            }
        }

        fun linkedBravano(programId: String): NavDirections =
            ActionLinkedBravano(programId)

        private data class ActionLinkedBravano(val programId: String) : NavDirections {
            override fun getActionId(): Int = R.id.action_linked_bravano

            override fun getArguments(): Bundle = Bundle().also {
                it.putString("programId", programId)
            }
        }

        fun linkedPrograms(programId: String, label: String): NavDirections =
            ActionLinkedPrograms(programId, label)

        private data class ActionLinkedPrograms(val programId: String, private val label: String) :
            NavDirections {
            override fun getActionId(): Int = R.id.action_linked_programs

            override fun getArguments(): Bundle = Bundle().also {
                it.putString("programId", programId)
                it.putString("label", label)
            }
        }

        fun liveDiscussion(discussion: Discussion, videoStream: VideoStream?, imageUrl: String?): NavDirections =
            ActionLiveDiscussion(discussion, videoStream, imageUrl)

        private data class ActionLiveDiscussion(
            private val discussion: Discussion,
            private val videoStream: VideoStream?,
            private val imageUrl: String?
        ) : NavDirections {
            override fun getActionId(): Int = R.id.action_live_discussion
            // Parcelable is checked before Serializable, so a Discussion implementing both is
            // stored with putParcelable. If it implements neither, every call throws
            // UnsupportedOperationException. The check is made on the declared Discussion class,
            // not on the runtime class of the value.
            override fun getArguments(): Bundle {
                val result = Bundle()
                if (
                    Parcelable::class.java.isAssignableFrom(Discussion::class.java)
                ) {
                    result.putParcelable("discussion", this.discussion as Parcelable)
                } else if (
                    Serializable::class.java.isAssignableFrom(Discussion::class.java)
                ) {
                    result.putSerializable("discussion", this.discussion as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Discussion::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // videoStream may be null, and the nullable cast lets null through to be stored
                // under the key. The class check still runs, though, and can throw even for a null
                // value.
                if (
                    Parcelable::class.java.isAssignableFrom(VideoStream::class.java)
                ) {
                    result.putParcelable("videoStream", this.videoStream as Parcelable?)
                } else if (
                    Serializable::class.java.isAssignableFrom(VideoStream::class.java)
                ) {
                    result.putSerializable("videoStream", this.videoStream as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        VideoStream::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // imageUrl is stored even when it is null, so the key is always present in the
                // result.
                result.putString(
                    "imageUrl",
                    this.imageUrl
                )
                return result
            }
        }
    }

}
