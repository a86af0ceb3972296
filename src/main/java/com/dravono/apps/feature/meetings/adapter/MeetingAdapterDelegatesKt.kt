/*
 * Builds the RecyclerView adapter delegates for the meetings list. Each delegate pairs a matcher
 * object, a binding factory and a bind block for one ListItem subtype: exhibitor participants,
 * user participants, Header rows with call buttons and timer, EmptyItem placeholders and section
 * spacers. A delegate is chosen when its matcher's type check passes. A Header bind runs
 * bindCallButtons and then bindVirtualStatus, which calls bindTimeProgress at bind time and again
 * on each seconds-left change. Coloring is read from the provider on each bind or tick, not
 * stored.
 */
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
import resources.IconResIds
import coreui.R
import extensions.durationToString
import app.datetime.prependImage as prependIconImage
import app.datetime.prependImage as prependImageText
import app.datetime.setTintFromRes
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import theme.ColorScheme as ColoringScheme
import app.ui.theme.ModeResolver
import util.consumeUnit
import java.util.concurrent.TimeUnit

/**
 * Delegate for ExhibitorParticipant items. Both click listeners are set once in the block, outside
 * bind, and read item only when clicked, so they act on whatever item the holder is bound to at
 * that moment.
 */
internal fun statusDelegate(
    callbacks: MeetingActionListener,
    appColoringProvider: ColoringHolder,
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ExhibitorParticipant, ListItem, SmallExhibitorBinding>(
        viewBinding = MeetingBindingFactory,
        on = MeetingItemMatcher::matchesMeeting,
        block = {
            bind {
                // Organizers get the ICON_REC icon in front of their name, tinted with the current
                // primary color; others show the plain name.
                val title = if (item.organizer) {
                    item.exhibitorData.name.prependIconImage(
                        context,
                        IconResIds.ICON_REC,
                        appColoringProvider.coloring.primaryColor,
                    )
                } else {
                    item.exhibitorData.name
                }
                binding.image.setImageResource(item.status.iconRes)
                binding.image.setTintFromRes(item.status.colorRes)
                binding.exhibitorInfo.renderer.applyColoring(appColoringProvider.coloring)
                binding.exhibitorInfo.renderer.bindInfo(
                    name = title,
                    typeText = item.exhibitorData.group,
                    boothText = item.exhibitorData.booth,
                    logoUrl = item.exhibitorData.imageUrl,
                )
            }

            binding.button.setOnClickListener {
                callbacks.onMeetingActionClicked(item)
            }

            itemView.setOnClickListener {
                callbacks.onMeetingClicked(item)
            }
        },
    )
}

/**
 * Shows one call control per state: the primary button for JoinCall, the secondary button for
 * NotStarted and the status text for NoCall. NotAvailable hides all three. A visible button gets
 * its label, icon and click listener replaced on every bind.
 */
private fun TimerBinding.bindCallButtons(
    virtualCall: VideoCall,
    callbacks: MeetingsRefreshListener,
) {
    val context = primaryButton.context

    val isJoin = virtualCall is VideoCall.JoinCall
    primaryButton.isVisible = isJoin
    secondaryButton.isVisible = virtualCall is VideoCall.NotStarted
    statusText.isVisible = virtualCall is VideoCall.NoCall

    // used as an expression so that every call state has to be handled
    when (virtualCall) {
        is VideoCall.JoinCall -> {
            // The icon depends on audioOnly through ModeResolver.
            val icon = ModeResolver.resolve(virtualCall.audioOnly)
            val text = context.getString(R.string.common_join_now)
            primaryButton.text = text.prependImageText(context, icon)
            primaryButton.setOnClickListener { callbacks.onRefresh() }
        }

        VideoCall.NotStarted -> {
            val icon = ModeResolver.resolve(false)
            val text = context.getString(R.string.common_create_meeting_call)
            // The icon is tinted with the button's current text color so it matches the label.
            val color = secondaryButton.currentTextColor

            secondaryButton.text = text.prependImageText(context, icon, color)
            secondaryButton.setOnClickListener { callbacks.onRetry() }
        }

        // Nothing to bind here, since the visibility lines above already hide both buttons.
        VideoCall.NotAvailable,
        VideoCall.NoCall,
        -> {}
    }.consumeUnit()
}

/**
 * Sets the footer, progress and countdown views for one phase. The footer shows only for
 * EndedPhase, time progress only for InProgressPhase, and the countdown layout only for a
 * CountdownPhase with a non-null upcoming value. The timer is reset in every branch that hides it,
 * so a reused row does not keep the last item's countdown.
 */
private fun TimerBinding.bindVirtualStatus(
    status: EventPhase,
    appColoringProvider: ColoringProvider,
) {
    footerText.isVisible = status is EndedPhase
    timeProgress.isVisible = status is InProgressPhase

    when (status) {
        is InProgressPhase -> {
            progressLayout.isVisible = false
            timer.reset()

            timeProgress.progressBar.setTimeRange(
                beginsAt = status.beginsAt,
                endsAt = status.endsAt,
            )
            bindTimeProgress(
                coloring = appColoringProvider.coloring,
                beginsAt = status.beginsAt,
                secondsLeft = timeProgress.progressBar.secondsLeft,
                progressView = timeProgress,
            )

            // Assigning the listener replaces any earlier one on this reused bar. It captures this
            // bind's status and reruns bindTimeProgress on each change.
            timeProgress.progressBar.onStateChangedListener = object : TimeProgressBar.OnStateChangedListener {
                override fun onSecondsLeftChanged(secondsLeft: Long) {
                    bindTimeProgress(
                        coloring = appColoringProvider.coloring,
                        beginsAt = status.beginsAt,
                        secondsLeft = timeProgress.progressBar.secondsLeft,
                        progressView = timeProgress,
                    )
                }
            }
        }

        EndedPhase -> {
            progressLayout.isVisible = false
            timer.reset()
        }

        is CountdownPhase -> {
            // With no upcoming value the layout is hidden and the timer reset; otherwise the timer
            // counts down from next.seconds.
            val next = status.upcoming

            progressLayout.isVisible = next != null

            if (next == null) {
                timer.reset()
            } else {
                timer.setCountDown(next.seconds)
            }
        }
    }
}

/**
 * Delegate for Header items, which carry a date and time label, a location, a video call state and
 * an event phase.
 */
internal fun virtualMeetingDelegate(
    callbacks: MeetingsRefreshListener,
    appColoringProvider: ColoringProvider,
) = adapterDelegateViewBinding<Header, ListItem, TimerBinding>(
    viewBinding = VirtualMeetingBindingFactory,
    on = VirtualMeetingMatcher::matchesVirtualMeeting,
    block = {
        bind {
            binding.labelText.text = item.meetingDateAndTime
            // titleText is shown for an in-person place and valueText for a virtual one, and the
            // when below puts the place name into the matching view.
            binding.titleText.isVisible = item.location is InPersonMeetingPlaceItem
            binding.valueText.isVisible = item.location is VirtualMeetingPlaceItem

            when (val place = item.location) {
                is InPersonMeetingPlaceItem -> binding.titleText.text = place.name
                is VirtualMeetingPlaceItem -> binding.valueText.text = place.name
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
            binding.timeProgress.progressBar.reset()
        }
    },
)

/**
 * Matches EmptyItem entries; PlaceholderBinder binds nothing, so the shimmer row shows as
 * inflated.
 */
internal fun placeholderDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<com.dravono.apps.feature.meetings.EmptyItem, ListItem, app.ui.binding.ShimmerBinding>(
        viewBinding = PlaceholderBindingFactory,
        on = PlaceholderMatcher::matchesPlaceholder,
        block = PlaceholderBinder,
    )

/**
 * Colors the bar, sets the begin time text when beginsAt is non-null, and shows the time left
 * rounded down to whole minutes. For example, 150 seconds gives 2 and Duration.ofMinutes(2). Under
 * 60 seconds gives 0, and then timeLeftText is not written, so it keeps its previous text.
 */
private fun bindTimeProgress(
    coloring: ColoringScheme,
    beginsAt: ZonedDateTime?,
    secondsLeft: Long,
    progressView: TimeProgressView,
) {
    progressView.progressBar.applyColoring(coloring)

    val minutesLeft = TimeUnit.SECONDS.toMinutes(secondsLeft).toInt()

    beginsAt?.let(progressView::setTimeText)

    if (minutesLeft != 0) {
        val duration = Duration.ofMinutes(minutesLeft.toLong())
        val durationString = duration.durationToString(progressView.context)

        progressView.timeLeftText.text = durationString
    }
}

/**
 * Matches MeetingSectionItems entries; SpacerBinder sets nothing, so the text row stays as
 * inflated.
 */
internal fun spacerDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<com.dravono.apps.feature.meetings.MeetingSectionItems, ListItem, app.ui.binding.SingleTextBinding>(
        viewBinding = SpacerBindingFactory,
        on = SpacerMatcher::matchesSpacer,
        block = SpacerBinder,
    )

/**
 * Delegate for UserParticipant items; organizers get the same icon prefix rule as the exhibitor
 * delegate.
 */
internal fun userDataDelegate(

    callbacks: ParticipantActionListener,
    appColoringProvider: ColoringHolder,
) = adapterDelegateViewBinding<UserParticipant, ListItem, SmallUserBinding>(
    viewBinding = UserDataBindingFactory,
    on = UserDataMatcher::matchesUserData,
    block = {
        bind {
            val title = if (item.organizer) {
                item.fullName.prependIconImage(
                    context,
                    IconResIds.ICON_REC,
                    appColoringProvider.coloring.primaryColor,
                )
            } else {
                item.fullName
            }
            binding.badge.setImageResource(item.status.iconRes)
            binding.badge.setTintFromRes(item.status.colorRes)

            // For the current user the avatar is shown and the menu button hidden; for anyone else
            // it is the reverse.
            binding.avatar.isVisible = item.isMe
            binding.menuButton.isVisible = !item.isMe
            binding.menuButton.setOnClickListener { callbacks.onParticipantClicked(item) }

            binding.userInfo.userDataRenderer.applyTextColor(appColoringProvider.coloring)
            binding.userInfo.userDataRenderer.bind(
                title,
                item.userData.imageUrl,
                item.userData.company,
                item.userData.position,
                false,
            )

        }

        itemView.setOnClickListener {
            // This listener is set once per holder, outside bind, so item is read at click time.
            callbacks.onParticipantMenuClicked(item)
        }
    },
)
