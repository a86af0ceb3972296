/*
 * Shows one event's schedule as a sticky-header list and turns row actions into presenter calls or
 * new screens. newInstance puts the event id into the arguments, and it is read lazily. onAttach
 * asks the presenter to load that event. onViewCreated attaches the header decoration to the same
 * adapter instance the base list uses. Row clicks open screens through navigator, which must be
 * assigned before any click handler runs.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import bundles.BundleBuilder
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment
import exhibitor.Exhibitor
import app.datetime.getColorCompat
import app.feedback.BookedMeeting
import app.contacts2.Person
import app.program.Program
import ui.sticky.StickyHeaderDecoration

class ScheduleFragment : BaseListFragment<ScheduleItem, SimplePagingState<ScheduleItem>, MySchedulePresenter>(),
    ScheduleAdapter.Callbacks,
    MeetingActionsFragment.MeetingActionsCallbacks {

    override val noResultsLottieAnim: Int
        get() = R.string.schedule_no_results_animation

    override val noResultsTitle: Int
        get() = R.string.schedule_no_results_title

    override val noResultsMessage: Int
        get() = R.string.schedule_no_results_message

    override val errorTitle: Int
        get() = R.string.schedule_error_title

    override val errorMessage: Int
        get() = R.string.schedule_error_message

    lateinit var navigator: MyVisitsIntentFactory

    /**
     * Created when the fragment is constructed, with this fragment as its callbacks. createAdapter
     * always returns this one instance, so the list and the decoration share it.
     */
    private val adapter = ScheduleAdapter(this)
    /**
     * Lazy, so the arguments are read on first use. requireArguments or the !! throws if the
     * fragment was not built through newInstance or the id is missing.
     */
    private val eventId by lazy {
        requireArguments().getString(ARG_EVENT_ID)!!
    }

    override fun createViewModel(): MySchedulePresenter {
        return ViewModelProvider(this, viewModelFactory)[MySchedulePresenter::class.java]
    }

    override fun createAdapter(): ScheduleAdapter {
        return adapter
    }

    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {
        // Shows the actions sheet as a child fragment and passes this fragment in, so the sheet's
        // choices come back through MeetingActionsCallbacks.
        MeetingActionsFragment
            .create(meeting.id, meeting.user, this)
            .show(childFragmentManager, null)
    }

    override fun onPastChanged(checked: Boolean) {
        viewModel.setPastItemsEnabled(checked)
    }

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, bookmarked: Boolean) {
        // Exhibitor bookmarks are not handled on this screen
    }

    override fun onMeetingSelected(meetingId: String) {
        viewModel.cancelMeetingById(meetingId)
    }

    override fun onDecline(meeting: BookedMeeting) {
        viewModel.confirmMeeting(meeting)
    }

    override fun onAccept(meeting: BookedMeeting) {
        viewModel.bookMeeting(meeting)
    }

    override fun onJoinCall(meeting: BookedMeeting) {
        // Does nothing when the fragment is detached or the meeting has no user id. The user name
        // may be null and is passed on unchanged.
        val context = context ?: return
        val userId = meeting.user?.userId ?: return
        val userName = meeting.user?.name
        val intent = navigator.createIntentWithFlags(
            context,
            userId,
            eventId,
            userName,
            true,
            true
        )
        startActivity(intent)
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val context = context ?: return
        val intent = navigator.createIntentForModel(context, exhibitor)
        startActivity(intent)
    }

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        val context = context ?: return
        val ids = allBravano.map { it.id }
        // Passes the ids of every exhibitor in the list so the opened screen can move between
        // them, starting from index.
        startActivity(navigator.createIntentWithIds(context, eventId, ids, index, appColoringManager.getColoring().primaryColor))
    }

    override fun onUserClicked(user: Person) {
        val context = context ?: return
        // Opens the people carousel with only this one person, at position 0. Here the event id
        // comes from the presenter and may be null, unlike the eventId argument.
        val intent = navigator.createPeopleCarouselActivityIntent(
            context,
            people = listOf(user),
            position = 0,
            eventId = viewModel.eventIdOrNull,
        )
        startActivity(intent)
    }

    override fun onItemClicked(program: Program) {
        val context = context ?: return
        startActivity(navigator.createIntentForItem(context, program))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view exists and triggers the first read of eventId from the arguments.
        viewModel.reloadEvent(eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        view.setBackgroundColor(context.getColorCompat(R.color.schedule_background))
        // createAdapter returns the adapter field, so the decoration reads headers from the list
        // that is actually shown.
        recyclerView.addItemDecoration(StickyHeaderDecoration(createAdapter()))
    }

    companion object {
        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_EVENT_NAME = "event_name"
        private const val ARG_COLOR = "color"

        /**
         * Callers should create the fragment through this factory, because eventId is read from
         * these arguments later and throws when it is absent.
         */
        fun newInstance(eventId: String, eventName: String, color: Int) =
            ScheduleFragment()
                .apply {
                    arguments = BundleBuilder.build(
                        ARG_EVENT_ID to eventId,
                        ARG_EVENT_NAME to eventName,
                        ARG_COLOR to color,
                    )
                }
    }
}
