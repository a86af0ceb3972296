/*
 * Fragment that hosts the meetings list for one event. It relays adapter and action-sheet
 * callbacks to MyMeetingsPresenter and starts navigation intents. The event id comes from the
 * arguments written by newInstance and is opened on attach. Each rendered state is turned into the
 * final list: an optional team-meetings row, the empty-slots switch and then the presenter's
 * items. When slots are hidden and nothing else remains, the empty placeholder is shown.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment
import app.contacts2.Person
import exhibitor.Exhibitor
import javax.inject.Inject
import app.feedback.BookedMeeting
import app.feedback.MeetingStatus
import ui.sticky.StickyHeaderDecoration

/**
 * List of meetings
 */
class MeetingsFragment : BaseListFragment<MeetingListItem, MyMeetingsViewState, MyMeetingsPresenter>(), MyMeetingsAdapter.MyMeetingsCallbacks, MeetingActionsFragment.MeetingActionsCallbacks {

    @Inject
    lateinit var navigator: MyVisitsIntentFactory

    /**
     * Read lazily on first use. The `!!` throws if the fragment was created without the
     * EVENT_ID_PARAM argument that newInstance supplies.
     */
    private val eventId by lazy { requireArguments().getString(EVENT_ID_PARAM)!! }

    /**
     * Scoping the provider to this fragment returns the same presenter across configuration
     * changes.
     */
    override fun createViewModel(): MyMeetingsPresenter =
        ViewModelProvider(this, viewModelFactory)[MyMeetingsPresenter::class.java]

    /**
     * listController is created with the fragment itself, so it exists before the base class asks
     * for the adapter.
     */
    override fun createAdapter() = listController

    override val noResultsTitle = R.string.my_meetings_empty_title

    override val noResultsMessage = R.string.my_meetings_empty_message

    override val noResultsLottieAnim: Int = R.string.my_meetings_empty_animation

    override val errorTitle: Int = R.string.my_meetings_error_title

    override val errorMessage: Int = R.string.my_meetings_error_message


    override fun onAccept(meeting: BookedMeeting) {
        viewModel.bookMeeting(meeting)
    }

    override fun onDecline(meeting: BookedMeeting) {
        viewModel.cancelMeeting(meeting)
    }

    /**
     * Returns without action when detached or when the meeting has no user id. The name is
     * optional and is passed through as is.
     */
    override fun onJoinCall(meeting: BookedMeeting) {
        val context = context ?: return
        val userId = meeting.user?.userId ?: return
        startActivity(navigator.createIntentWithFlags(
            context,
            userId,
            eventId,
            meeting.user?.name,
            true,
            true,
        ))
    }

    override fun onMeetingClicked(day: Header) {
        viewModel.toggleDay(day)
    }

    override fun onHeaderClicked(slot: MeetingSlot) {
        viewModel.toggleSlot(slot)
    }

    override fun onMeetingSelected(meetingId: String) {
        viewModel.cancelMeetingByEventId(meetingId)
    }

    override fun onMoreClicked(meeting: BookedMeeting, adapterPosition: Int) {
        // The last argument is true only for RECEIVED meetings. Passing this makes the fragment
        // receive the sheet's accept and decline callbacks.
        MeetingActionsFragment.create(meeting.id, meeting.user, this, meeting.status == MeetingStatus.RECEIVED).show(childFragmentManager, null)
    }

    override fun onTeamSelected(meetingsUrl: String?) {
        openUrl(meetingsUrl)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val context = context ?: return
        startActivity(navigator.createIntentForModel(context, exhibitor))
    }

    override fun onUserClicked(user: Person) {
        val context = context ?: return
        startActivity(
            navigator.createPeopleCarouselActivityIntent(
                context = context,
                people = listOf(user),
                position = 0,
                eventId = viewModel.eventIdOrNull
            )
        )
    }

    override fun onToggled(value: Boolean) {
        // The user chooses if the empty slots should be displayed or not, so if the switch is not checked the option is to hide them
        viewModel.setHidingEmptySlots(!value)
    }

    /**
     * The event is opened on each attach, before the view exists, so the presenter can start
     * loading early.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.openEvent(eventId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_meetings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decoration reads headers from the same adapter, so Header items stick at the top
        // while scrolling.
        recyclerView.addItemDecoration(StickyHeaderDecoration(listController))
    }

    /**
     * Builds the list by inserting at index 0, so a team row added second ends up above the
     * switch. For example, a URL plus two slots gives TeamMeetings, DisplayEmptySlots, slot, slot.
     */
    override fun renderContent(state: MyMeetingsViewState) {
        super.renderContent(state)
        val stateItems: MutableList<MeetingListItem> = state.items.toMutableList()
        // The switch is left out only when there are no items and an error is present.
        if (state.items.isNotEmpty() || state.errorMessage == null) {
            // The switch gets the inverse of the hiding flag, matching onToggled, which inverts it
            // back.
            stateItems.add(0, DisplayEmptySlots(!viewModel.isHidingEmptySlots()))
        }

        state.meetingsUrl?.let {
            stateItems.add(0, TeamMeetings(state.meetingsUrl, state.meetingsCount))
        }

        listController.setItems(stateItems)

        // With empty slots shown, an empty list keeps only the switch. The placeholder appears
        // only when slots are hidden and there is no error.
        if (state.items.isEmpty() && viewModel.isHidingEmptySlots() && state.errorMessage == null) {
            showNoResults()
        }
    }

    private fun openUrl(url: String?) {
        // Returns when the URL is null or the fragment is detached, because startActivity needs a
        // host.
        if (url == null || context == null) {
            return
        }

        val builder = Uri.parse(url)

        startActivity(Intent(Intent.ACTION_VIEW, builder))
    }

    companion object MeetingsCompanion {
        const val EVENT_ID_PARAM = "event_id"
        const val EVENT_NAME_PARAM = "event_name"

        /**
         * Stores both values in the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(eventId: String, eventName: String): MeetingsFragment {
            return MeetingsFragment().apply {
                arguments = bundleOf(
                    EVENT_ID_PARAM to eventId,
                    EVENT_NAME_PARAM to eventName
                )
            }
        }
    }

    private val listController: MyMeetingsAdapter = MyMeetingsAdapter(this)

}
