package com.dravono.apps.feature.meetings.adapter

import androidx.core.view.isVisible
import app.ui.binding.SmallExhibitorBinding
import app.ui.binding.SmallUserBinding
import app.ui.binding.TimerBinding
import app.ui.adapter.ColoringHolder
import app.ui.adapter.ColoringProvider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.dravono.apps.core.ui.widget.TimeProgressBar
import com.dravono.apps.core.ui.widget.TimeProgressView
import com.dravono.apps.feature.meetings.EventPhase
import com.dravono.apps.feature.meetings.EventPhase.CountdownPhase
import com.dravono.apps.feature.meetings.EventPhase.EndedPhase
import com.dravono.apps.feature.meetings.EventPhase.InProgressPhase
import com.dravono.apps.feature.meetings.ExhibitorParticipant
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.ListItem
import com.dravono.apps.feature.meetings.MeetingPlaceItem.InPersonMeetingPlaceItem
import com.dravono.apps.feature.meetings.MeetingPlaceItem.VirtualMeetingPlaceItem
import com.dravono.apps.feature.meetings.UserParticipant
import com.dravono.apps.feature.meetings.VideoCall
import coreui.IconResIds
import coreui.R
import extensions.durationToString
import extensions.prependIconImage
import extensions.prependImageText
import app.datetime.setTintFromRes
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import palette.ColoringScheme
import app.ui.theme.ModeResolver
import util.consumeUnit
import java.util.concurrent.TimeUnit

/**
 * Delegate for ExhibitorParticipant rows: the status icon, the exhibitor info and a button that
 * triggers the meeting action.
 */
private fun statusDelegate(
    callbacks: MeetingActionListener,
    appColoringProvider: ColoringHolder,
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ExhibitorParticipant, ListItem, SmallExhibitorBinding>(
        viewBinding = MeetingBindingFactory,
        on = MeetingItemMatcher::matchesMeeting,
        block = {
            bind {
                // Organizers get an icon before their title, tinted with the current primary
                // color. Other rows show the plain title.
                val title = if (item.isOrganizer) {
                    item.exhibitorData.title.prependIconImage(
                        context,
                        IconResIds.ICON_REC,
                        appColoringProvider.coloring.primaryColor(),
                    )
                } else {
                    item.exhibitorData.title
                }
                binding.statusIcon.setImageResource(item.status.iconRes)
                binding.statusIcon.setTintFromRes(item.status.colorRes)
                // Coloring is applied before bindInfo, so the bound text is drawn with the current
                // scheme.
                binding.exhibitorInfo.renderer.applyColoring(appColoringProvider.coloring)
                binding.exhibitorInfo.renderer.bindInfo(
                    title = title,
                    company = item.exhibitorData.company,
                    position = item.exhibitorData.position,
                    companyLogo = item.exhibitorData.subtitle,
                )
            }

            binding.button.setOnClickListener {
                // Listeners are set once when the holder is created, outside bind. `item` is read
                // at click time, so it always refers to the row currently bound.
                callbacks.onMeetingActionClicked(item)
            }

            itemView.setOnClickListener {
                callbacks.onMeetingClicked(item)
            }
        },
    )
}

/**
 * Shows at most one call control for the call state. JoinCall shows the join button, NotStarted
 * shows the create button, and NoCall shows the "not started" text. For NotAvailable all three
 * stay hidden.
 */
private fun TimerBinding.bindCallButtons(
    virtualCall: VideoCall,
    callbacks: MeetingsRefreshListener,
) {
    val context = joinCallButton.context

    val isJoin = virtualCall is VideoCall.JoinCall
    joinCallButton.isVisible = isJoin
    createCallButton.isVisible = virtualCall is VideoCall.NotStarted
    virtualMeetingNotStartedText.isVisible = virtualCall is VideoCall.NoCall

    // used as an expression so that every call state has to be handled
    when (virtualCall) {
        is VideoCall.JoinCall -> {
            // The icon depends on whether the call is audio only.
            val icon = ModeResolver.resolve(virtualCall.audioOnly)
            val text = context.getString(R.string.common_join_now)
            joinCallButton.text = text.prependImageText(context, icon)
            joinCallButton.setOnClickListener { callbacks.onRefresh() }
        }

        VideoCall.NotStarted -> {
            // Creating a call always uses the non-audio-only icon.
            val icon = ModeResolver.resolve(false)
            val text = context.getString(R.string.common_create_meeting_call)
            // The button's own text color is reused so the icon matches the label.
            val color = createCallButton.currentTextColor

            createCallButton.text = text.prependImageText(context, icon, color)
            createCallButton.setOnClickListener { callbacks.onRetry() }
        }

        VideoCall.NotAvailable,
        VideoCall.NoCall,
        -> {}
    }.consumeUnit()
}

/**
 * Shows the finished text, the progress view or the countdown, depending on the phase. Every
 * branch sets the counter's visibility and either resets the timer or starts it, so a recycled
 * holder never keeps a stale countdown.
 */
private fun TimerBinding.bindVirtualStatus(
    status: EventPhase,
    appColoringProvider: ColoringProvider,
) {
    virtualMeetingFinishedText.isVisible = status is EndedPhase
    timeProgressView.isVisible = status is InProgressPhase

    when (status) {
        is InProgressPhase -> {
            counterContainer.isVisible = false
            timer.reset()

            // The time range must be set before the first bindTimeProgress, because that call
            // reads secondsLeft from the bar.
            timeProgressView.progressBar.setTimeRange(
                beginsAt = status.beginsAt,
                endsAt = status.endsAt,
            )
            bindTimeProgress(
                coloring = appColoringProvider.coloring,
                beginsAt = status.beginsAt,
                secondsLeft = timeProgressView.progressBar.secondsLeft,
                progressView = timeProgressView,
            )

            // Replaces any listener left by an earlier bind, so only the current status's beginsAt
            // is used on each tick.
            timeProgressView.progressBar.onStateChangedListener = object : TimeProgressBar.OnStateChangedListener {
                override fun onSecondsLeftChanged(secondsLeft: Long) {
                    bindTimeProgress(
                        coloring = appColoringProvider.coloring,
                        beginsAt = status.beginsAt,
                        secondsLeft = timeProgressView.progressBar.secondsLeft,
                        progressView = timeProgressView,
                    )
                }
            }
        }

        EndedPhase -> {
            counterContainer.isVisible = false
            timer.reset()
        }

        is CountdownPhase -> {
            val next = status.upcoming

            // With no upcoming duration the counter is hidden and the timer is reset instead of
            // being started.
            counterContainer.isVisible = next != null

            if (next == null) {
                timer.reset()
            } else {
                // Example: an upcoming duration of 90 minutes counts down from 5400 seconds.
                timer.setCountDown(next.seconds)
            }
        }
    }
}

/**
 * Delegate for Header rows: the date, the place, the call buttons and the live status.
 */
private fun virtualMeetingDelegate(
    callbacks: MeetingsRefreshListener,
    appColoringProvider: ColoringProvider,
) = adapterDelegateViewBinding<Header, ListItem, TimerBinding>(
    viewBinding = VirtualMeetingBindingFactory,
    on = VirtualMeetingMatcher::matchesVirtualMeeting,
    block = {
        bind {
            binding.labelText.text = item.meetingDateAndTime
            // Exactly one place text is shown. Neither is shown if the location is some other
            // kind.
            binding.physicalPlaceText.isVisible = item.location is InPersonMeetingPlaceItem
            binding.virtualPlaceText.isVisible = item.location is VirtualMeetingPlaceItem

            when (val place = item.location) {
                is InPersonMeetingPlaceItem -> binding.physicalPlaceText.text = place.name
                is VirtualMeetingPlaceItem -> binding.virtualPlaceText.text = place.name
            }

            binding.bindCallButtons(
                virtualCall = item.videoCall,
                callbacks = callbacks,
            )

            binding.bindVirtualStatus(
                status = item.status,
                appColoringProvider = appColoringProvider,
            )
        }
        onViewRecycled {
            binding.timer.reset()
            binding.timeProgressView.progressBar.reset()
        }
    },
)

private fun placeholderDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<com.dravono.apps.feature.meetings.EmptyItem, ListItem, app.ui.binding.ShimmerBinding>(
        viewBinding = PlaceholderBindingFactory,
        on = PlaceholderMatcher::matchesPlaceholder,
        block = PlaceholderBinder,
    )

/**
 * Colors the bar and shows beginsAt, then the whole minutes left.
 */
private fun bindTimeProgress(
    coloring: ColoringScheme,
    beginsAt: ZonedDateTime?,
    secondsLeft: Long,
    progressView: TimeProgressView,
) {
    progressView.progressBar.applyColoring(coloring)

    // This truncates toward zero. Example: 125 seconds gives 2 minutes, and 59 seconds gives 0.
    val minutesLeft = TimeUnit.SECONDS.toMinutes(secondsLeft).toInt()

    progressView.timeText = beginsAt

    // When less than a minute is left, the time-left text is not touched and keeps its last value.
    if (minutesLeft != 0) {
        val duration = Duration.ofMinutes(minutesLeft.toLong())
        val durationString = duration.durationToString(progressView.context)

        progressView.timeLeftText.text = durationString
    }
}

private fun spacerDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<com.dravono.apps.feature.meetings.MeetingSectionItems, ListItem, app.ui.binding.SingleTextBinding>(
        viewBinding = SpacerBindingFactory,
        on = SpacerMatcher::matchesSpacer,
        block = SpacerBinder,
    )

/**
 * Delegate for UserParticipant rows. The current user gets the eye icon instead of the more
 * button.
 */
private fun userDataDelegate(
    callbacks: ParticipantActionListener,
    appColoringProvider: ColoringHolder,
) = adapterDelegateViewBinding<UserParticipant, ListItem, SmallUserBinding>(
    viewBinding = UserDataBindingFactory,
    on = UserDataMatcher::matchesUserData,
    block = {
        bind {
            // Organizer names get a leading icon in the primary color.
            val title = if (item.isOrganizer) {
                item.fullName.prependIconImage(
                    context,
                    IconResIds.ICON_REC,
                    appColoringProvider.coloring.primaryColor(),
                )
            } else {
                item.fullName
            }
            binding.statusIcon.setImageResource(item.status.iconRes)
            binding.statusIcon.setTintFromRes(item.status.colorRes)

            binding.eyeImage.isVisible = item.isMe
            binding.moreButton.isVisible = !item.isMe
            binding.moreButton.setOnClickListener { callbacks.onParticipantClicked(item) }

            binding.userInfo.userDataRenderer.applyColoring(appColoringProvider.coloring)
            binding.userInfo.userDataRenderer.bindUserData(
                title,
                item.user.company,
                item.user.position,
                item.user.email,
                false,
            )
        }

        itemView.setOnClickListener {
            // Tapping the whole row calls the participant menu callback. The more button calls
            // onParticipantClicked instead.
            callbacks.onParticipantMenuClicked(item)
        }
    },
)
