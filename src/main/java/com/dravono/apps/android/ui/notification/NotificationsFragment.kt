/*
 * Shows the notification list and turns taps on its rows into navigation or view-model calls.
 * createAdapter and createViewModel give the base list fragment its adapter and view model, and
 * the adapter reports row, header, request and rating events back through the callback overrides
 * here. Activity taps are dispatched by subtype to meetings, people, web pages, event deep links,
 * exhibitors or programs. Seen marking and request accept or decline go to
 * NotificationListViewModel, and notifications reload each time the fragment attaches.
 */
package com.dravono.apps.android.ui.notification

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import activity.EventActivity
import activity.EventLinkedActivity
import activity.ExhibitorActivity
import activity.ExhibitorInfo
import activity.MeetingActivity
import activity.SessionPayloadActivity
import activity.SessionRateActivity
import activity.UrlActivity
import theme.ColorScheme
import app.contacts2.Person
import app.errors.ResourceIds
import app.requests.MeetingRequestItem
import app.requests.Request
import app.identity.EventUserRef
import app.datetime.DeepLinkRouter
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.rate.SessionRateFragmentArgs

internal class NotificationsFragment : BaseListFragment<NotificationItem,
        NotificationsViewState, NotificationListViewModel>(),
    NotificationsAdapter.Callbacks, MeetingActionsFragment.MeetingActionsCallbacks, ToolbarProvider {

    /**
     * Built with this fragment as its callback target, so every adapter event lands in the
     * overrides below; createAdapter returns this same instance.
     */
    private val adapter = NotificationsAdapter(this)


    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun onSeeAllClicked(group: HorizontalRequestGroup) {
        navigateToGroup(group.id)
    }

    /**
     * The row action only marks the activity as seen and does not navigate.
     */
    override fun onItemAction(activity: activity.ActivityItem) {
        viewModel.markActivityAsSeen(activity)
    }

    override fun hideEmptyView() {
        // The !! throws if this runs while the fragment has no view.
        view?.findViewById<View>(ResourceIds.errorView)!!.isVisible = false
    }

    /**
     * Reuses the error view as the empty view: logged-in users see only an explanation, and guests
     * see a different explanation plus a login button.
     */
    override fun showErrorState() {
        view?.findViewById<View>(ResourceIds.errorView)!!.isVisible = true

        if (state.isLoggedIn) {
            view?.findViewById<EmptyView>(ResourceIds.errorView)!!.message = getString(R.string.notifications_empty_view_explanation)
            view?.findViewById<EmptyView>(ResourceIds.errorView)!!.actionText = null
        } else {
            view?.findViewById<EmptyView>(ResourceIds.errorView)!!.message = getString(R.string.notifications_empty_view_explanation_guest)
            view?.findViewById<EmptyView>(ResourceIds.errorView)!!.actionText = getString(R.string.common_login)
            // requireLogin is called only when the host activity is a BaseMvvmActivity; otherwise
            // the tap does nothing.
            view?.findViewById<EmptyView>(ResourceIds.errorView)!!.onActionClickedListener = {
                (activity as? BaseMvvmActivity<*, *>)?.requireLogin(null)
            }
        }
    }

    override fun showNoResults() {
        showErrorState()
    }

    override fun createAdapter(): NotificationsAdapter {
        return adapter
    }

    override fun createViewModel(): NotificationListViewModel {
        // The view model is scoped to this fragment's ViewModelStore and is built through the
        // injected factory.
        return ViewModelProvider(this, viewModelFactory)[NotificationListViewModel::class.java]
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // The empty view's action button also follows the color scheme.
        view?.findViewById<EmptyView>(ResourceIds.errorView)!!.setActionColor(coloring)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, change animations are turned off so rows updated in place do not
        // flash; the cast fails if the animator is not a SimpleItemAnimator.
        super.onViewCreated(view, savedInstanceState)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onItemClick(activity: activity.ActivityItem) {
        // Branches are checked in order, so a class that matches more than one takes the first;
        // any other subtype is ignored.
        when (activity) {
            is MeetingActivity -> {
                openMeeting(activity)
            }

            is SessionPayloadActivity -> {
                // The session payload opens as a person profile with no event id.
                openPerson(activity.payload, null)
            }

            is UrlActivity -> {
                openWebView(activity.url, activity.title)
            }

            is EventActivity -> {
                // Goes through a deep link into MainActivity instead of opening a screen directly.
                openDeepLink(activity.event.id)
            }

            is ExhibitorActivity -> {
                openBravano(activity.exhibitor)
            }

            is EventLinkedActivity -> {
                openProgram(activity.sessionInfo.id)
            }
        }
    }

    override fun onProfileClick(meeting: MeetingActivity) {
        MeetingActionsFragment.create(meeting.id, meeting.user, this, false)
            .show(childFragmentManager, null)
    }

    override fun onLinkClick(profile: Person) {
        // A missing context or user id ends the call silently; the event id is set only for
        // EventUserRef profiles.
        val context = context ?: return
        val id = profile.userId ?: return
        val eventId = (profile as? EventUserRef)?.eventId
        startActivity(ChatRoomActivity.createUserIntent(context, id, eventId, null, false))
    }

    override fun onUserFollow(meeting: MeetingActivity) {
        val context = context ?: return
        val user = meeting.user ?: return
        val id = user.userId ?: return
        val eventId = (user as? EventUserRef)?.eventId
        // Unlike onLinkClick, this passes the user's name and true as the last argument.
        startActivity(
            ChatRoomActivity.createUserIntent(
                context,
                id,
                eventId,
                user.name,
                true
            )
        )
    }

    override fun onRequestSelected(request: Request) {
        // Marks the request seen before navigating; only a MeetingRequestItem supplies an event id
        // for the profile.
        viewModel.markRequestAsSeen(request.id)
        val eventId = (request as? MeetingRequestItem)?.event?.id
        openPerson(request.user, eventId)
    }

    override fun onMeetingSelected(meetingId: String) {
        // Nothing to do on the notifications screen
    }

    override fun onRequestAccepted(request: Request) {
        viewModel.acceptRequest(request.id)
    }

    override fun onRequestDeclined(request: Request) {
        viewModel.rejectRequest(request.id)
    }

    override fun onHeaderClick(header: Header) {
        navigateToGroup(header.id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reloads on every attach, before the view exists.
        viewModel.reloadNotifications()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    private fun openMeeting(meeting: MeetingActivity) {
        // Without a user, the exhibitor page opens; with a user, a meeting URL takes priority over
        // the user's profile.
        if (meeting.user == null) {
            // Open exhibitor
            openExhibitor(meeting)
        } else {
            val meetingUrl = meeting.meetingInfo.meetingUrl
            if (meetingUrl != null) {
                // Open the meeting link
                openUri(meetingUrl)
            } else {
                // Open user profile
                openPerson(meeting.user, meeting.meetingInfo.eventId)
            }
        }
    }

    private fun openExhibitor(meeting: MeetingActivity) {
        val context = context ?: return
        // A meeting without exhibitor info, or a detached fragment, opens nothing.
        val exhibitor = meeting.exhibitorInfo ?: return
        startActivity(BravanoActivity.createIntentForExhibitor(context, exhibitor))
    }

    private fun openPerson(person: Person?, eventId: String?) {
        person ?: return
        val context = context ?: return
        // The intent factory may return null, and then nothing starts.
        PeopleCarouselActivity.createIntentForUser(context, person, eventId)?.let(::startActivity)
    }

    private fun openUri(url: String) {
        // If no app handles the URI, startActivity throws ActivityNotFoundException.
        val uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openWebView(url: String, title: String) {
        val context = context ?: return
        startActivity(WebViewActivity.createIntent(context, url, title))
    }

    private fun openProgram(programId: String) {
        val context = context ?: return
        startActivity(ProgramCarouselActivity.intentForProgramId(context, programId))
    }

    private fun openDeepLink(eventId: String) {
        val context = context ?: return
        val uri = Uri.parse(DeepLinkRouter.buildEventUrl(eventId))
        // NEW_TASK with CLEAR_TOP and an explicit MainActivity component brings MainActivity
        // forward, clears the activities above it and hands it the event URL to route.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            component = ComponentName(context, MainActivity::class.java)
        }
        startActivity(intent)
    }

    private fun openBravano(info: ExhibitorInfo) {
        // Navigates by the action id with a hand-built bundle that holds a single exhibitor id for
        // its event and starts at index 0.
        val destination = NotificationsFragmentDirections.toBravano()
        val bundle = BravanoActivity.createArgsBundle(

            ExhibitorFragmentFactory.ofIds(info.eventId, listOf(info.id)),
            0
        )
        findNavController().navigate(destination.actionId, bundle)
    }

    private fun navigateToGroup(groupId: String) {
        // Only the two request group ids have screens; for example, "activities" or any unknown id
        // gives null.
        val destination = when (groupId) {
            "meeting_requests" -> NotificationsFragmentDirections.toMeetingRequests()
            "connection_requests" -> NotificationsFragmentDirections.toConnectionRequests()
            "activities" -> null
            else -> null
        }
        destination?.let {
            findNavController().navigate(it)
        }
        // When a group has no screen, the visible items are marked as seen instead of navigating.
        if (null == destination) {
            viewModel.markVisibleAsSeen()
        }

    }

    override fun onProgress(activity: SessionRateActivity, progress: Float) {
        // The slider progress becomes the chosen rate, and a missing current rate is sent as 0.0f.
        val args = SessionRateFragmentArgs(
            sessionName = activity.sessionInfo.name,
            rate = progress,
            feedback = activity.feedback,
            sessionId = activity.sessionInfo.id,
            backendRate = activity.currentRate ?: 0.0f
        )

        // Navigates by destination id with the args bundle rather than through a generated action.
        findNavController().navigate(R.id.nav_session_rate, args.toBundle())
    }
}
