/*
 * Shows one program's details as a carousel page: a RecyclerView of sections inside a
 * NestedScrollView, with a video player row that may sit at adapter position 0. The view model is
 * initialised from the fragment arguments in onAttach, and each ProgramViewState it emits is drawn
 * by renderContent. A separate roundtable state stream shows a joining dialog and launches the
 * video call. Many navigation callbacks first try to move the playing video into
 * picture-in-picture before starting another activity, and the home-button relay triggers the same
 * attempt. Home-button subscriptions live in disposables until onDetach, while the roundtable
 * subscription ends with the view.
 */
package com.dravono.apps.feature.sessions.details

import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import app.people.Header as HeaderItem
import app.people.PeopleCard
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.adapter.vh.document.Document
import com.dravono.apps.core.ui.adapter.vh.document.DocumentOpener
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.carousel.CarouselItemFragment
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.model.VideoPlayer
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.sessions.details.recycler.SessionDetailsAdapter
import com.dravono.apps.feature.sessions.details.recycler.SessionDetailsAdapter.SessionDetailsCallbacks
import com.dravono.apps.feature.sessions.details.recycler.VideoViewHolder
import com.dravono.apps.feature.sessions.rate.SessionRateFragmentArgs
import app.programs.actions.ProgramActions
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentProgramBinding
import app.customfield.CustomFieldsSection
import app.home.items.RedirectView
import app.home.items.ViewItem
import exhibitor.Exhibitor
import app.datetime.applyColoring
import app.datetime.dpToPx
import app.datetime.applyTextColorState as setUnderlineColor
import app.datetime.toColorStateList
import app.datetime.withImageSpans
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import navigation.ProgramNavigator
import app.contacts2.Person
import bravano.ExhibitorListSection
import app.program.Program
import app.program.ProgramCard
import util.AppLogger
import com.dravono.apps.feature.sessions.details.SessionSection
import theme.ColorScheme
import app.video.config.CallType
import app.video.config.VonageVideoConfig as VideoConfig

class ProgramDetailsScreen : CarouselItemFragment<ProgramViewState, SessionDetailsViewModel>(), SessionDetailsCallbacks {
    lateinit var navigator: ProgramNavigator
    lateinit var communicator: SessionEventsRelay

    /**
     * The adapter is created once per fragment and outlives each view, so the binding's clear step
     * unhooks it from the old RecyclerView.
     */
    private val adapter = SessionDetailsAdapter(this)
    private val disposables = CompositeDisposable()

    /**
     * Rating taken from the first RatingSection at the last render, 0 when there is none; it is
     * passed to the rate screen.
     */
    private var ratingValue = 0F
    /**
     * Last computed hint-card visibility, kept so leaving picture-in-picture can restore the card.
     */
    private var hintCardShown = false
    /**
     * Holds the joining dialog across state updates so it is shown only once and can be dismissed
     * later.
     */
    private var messageDialog: MessageDialogFragment? = null

    /**
     * Both lazy values read the fragment arguments set by newInstance; requireArguments throws if
     * the fragment was built without them.
     */
    private val displayHint by lazy { requireArguments().getBoolean(KEY_DISPLAY_HINT) }
    private val program by lazy { requireArguments().getSerializable(KEY_PROGRAM) as SimpleProgramInfo }

    private var binding by viewBinding<FragmentProgramBinding>(clearBinding = {
        it.recyclerView.adapter = null
    })

    override val layoutResId get() = binding.recyclerView.height

    override val subtitle: String get() = viewModel.displayTitle

    override fun createViewModel(): SessionDetailsViewModel = ViewModelProvider(this, viewModelFactory)[SessionDetailsViewModel::class.java]

    fun getCurrentSessionId(): String = viewModel.initData.id

    /**
     * The view model is initialised here, before any view exists, so later state and render calls
     * see the program.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.initialize(program)
        viewModel.onEventJoined()

        disposables.add(
            communicator.observeHomeButtonPressed().subscribeBy({ Logger.logThrowable(it, "Error subscribing to home button pressed!") }) { homePressed ->
                if (homePressed)
                    // The Boolean result is ignored; the call matters for its side effect of
                    // trying to enter picture-in-picture.
                    isPlayerInPictureInPicture()
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentProgramBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDetach() {
        super.onDetach()
        disposables.clear()
    }

    /**
     * Does nothing unless position 0 holds a video row. In picture-in-picture the hint card and
     * spacer are hidden; on leaving, playback resumes and the launcher task is brought forward
     * before the parent is told whether the page is visible.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        val videoHolder = binding.recyclerView.findViewHolderForAdapterPosition(0) as? VideoViewHolder ?: return
        binding.hintCard.root.visibility = if (hintCardShown && !isInPictureInPictureMode) VISIBLE else GONE
        binding.space.visibility = if (isInPictureInPictureMode) GONE else VISIBLE

        if (!isInPictureInPictureMode) {
            videoHolder.onPlayRequested()
            bringAppToFront(requireContext())
        }
        notifyParentVisibility(!isInPictureInPictureMode)
    }

    /**
     * Only an IFRAME player with a started stream is paused on stop; other player types keep their
     * state here.
     */
    override fun onStop() {
        val videoHolder = binding.recyclerView.findViewHolderForAdapterPosition(0) as? VideoViewHolder
        if (videoHolder?.currentPlayerType() == VideoPlayer.IFRAME && videoHolder.isStreamStarted()) {
            videoHolder.pausePlayer()
        }
        // The qualified super call selects the CarouselItemFragment implementation.
        super<CarouselItemFragment>.onStop()
    }

    override fun onStart() {
        super<CarouselItemFragment>.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Turning off change animations makes changed rows rebind in place instead of
        // cross-fading.
        binding.recyclerView.itemAnimator?.run { this as? SimpleItemAnimator }?.supportsChangeAnimations = false
        binding.refreshLayout.setOnRefreshListener { viewModel.onEventJoined() }

        val bookmarkIcon = if (program.format == ProgramFormat.ON_DEMAND) R.drawable.ic_bookmark_on_demand else R.drawable.ic_bookmark
        binding.hintCard.textView.text = getString(R.string.hints_bookmark_session_title).withImageSpans(view.context, bookmarkIcon)
        binding.hintCard.goButton.apply {
            setOnClickListener { viewModel.showProgramHint() }
        }

        // Passes the scroll delta, e.g. moving from 100 to 130 reports 30 and moving back reports
        // -30.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY: Int, _, oldScrollY: Int -> positionListener?.invoke(scrollY - oldScrollY) })

        // Roundtable states are handled on the main thread because they show dialogs and start
        // activities.
        viewModel.stateRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ Logger.logThrowable(it, "Error observing roundtable state") }, onNext = ::onRoundtableState)
            .disposeOnDestroyView()
    }

    /**
     * While joining, the dialog is created once and shown only if not already added. When joining
     * ends it is dismissed and dropped, so the next join builds a fresh one. A roundtable in the
     * state starts the video call, as audio-only when isAudioOnly is set.
     */
    private fun onRoundtableState(state: JoiningRoundtable) {
        if (state.isJoining) {
            if (messageDialog == null)
                messageDialog = MessageDialogFragment.newInstance(R.string.session_joining_roundtable)
            if (messageDialog?.isAdded == false) messageDialog?.showNow(childFragmentManager, null)
        } else {
            messageDialog?.dismiss()
            messageDialog = null
        }

        state.roundtable?.run {
            val callType = if (this.isAudioOnly) CallType.ROUNDTABLE_AUDIO else CallType.ROUNDTABLE
            val videoConfig =
                VideoConfig(callRoomId = this.roundtableId, sessionId = this.sessionId, vonageToken = this.token, apiKey = this.apiKey, type = callType,
                    title = viewModel.displayTitle, backgroundImageUrl = this.backgroundImage, isModeratedStage = this.isModeratedStage)

            context?.let { startActivity(navigator.createVonageVideoIntent(it, videoConfig)) }
        }
    }

    /**
     * Picks the first app task whose base intent carries the launcher category; if none matches,
     * nothing moves.
     */
    private fun bringAppToFront(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.appTasks
            .firstOrNull { it.taskInfo.baseIntent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true }
            ?.moveToFront()
    }

    /**
     * Attempts to enter picture-in-picture and reports whether it did. It returns false when
     * position 0 is not a video row, the activity is not a BaseMvvmActivity, picture-in-picture is
     * unsupported, the API level is below O, or the player is neither ready nor streaming. The
     * home-button flag is reset only once a video row is found.
     */
    private fun isPlayerInPictureInPicture(): Boolean {
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(0) as? VideoViewHolder ?: return false
        communicator.setHomeButtonPressed(false)

        val ready = holder.isPlayerReady() || holder.isStreamStarted()
        (activity as? BaseMvvmActivity<*, *>)?.let {
            if (!it.isPictureInPictureSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !ready) return false

            // Fixed 16:9 window, with playback enabled just before the switch.
            val params = PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
            holder.setPlaybackEnabled(enable = true)
            it.enterPictureInPictureMode(params)

            return true
        }
        return false
    }

    /**
     * Reloads another program into this page; clearing the recycled pool keeps holders bound for
     * the previous program from being reused.
     */
    fun showProgram(program: SimpleProgramInfo) {
        viewModel.initialize(program)
        viewModel.onEventJoined()
        binding.recyclerView.recycledViewPool.clear()
    }

    override fun renderContent(uiState: ProgramViewState) {
        val sections = uiState.sections
        adapter.setItems(sections)
        binding.refreshLayout.isRefreshing = uiState.isRefreshing
        // Scrolls one pixel down and back, so the net list offset is unchanged.
        binding.recyclerView.smoothScrollBy(0, 1)
        binding.recyclerView.smoothScrollBy(0, -1)

        val summarySection = uiState.sections.filterIsInstance<SummarySection>().firstOrNull()
        val bookmarked = summarySection?.isBookmarked == true
        // The hint card needs all five conditions: visible in state, requested by the arguments,
        // program bookmarked, hint still due and user logged in.
        hintCardShown = uiState.hintCardVisible && displayHint && bookmarked && viewModel.shouldShowProgramHint() && viewModel.isLoggedIn()

        (view as? ViewGroup)?.let {
            // The transition starts only on a real visibility change, so repeated renders with the
            // same value do not animate.
            if (binding.hintCard.root.isVisible != hintCardShown) {
                TransitionManager.beginDelayedTransition(it)
                binding.hintCard.root.isVisible = hintCardShown
            }
        }

        ratingValue = uiState.sections.filterIsInstance<RatingSection>().firstOrNull()?.rating ?: 0F
    }

    /**
     * Stops any fling and returns the page to the top when the carousel settles on it.
     */
    override fun onCarouselReady() {
        binding.recyclerView.stopScroll()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onStateChange() {
        viewModel.trackSessionView()
    }

    override fun onJoinRequested() {
        viewModel.requestRoundtableJoin()
    }

    override fun onEventButtonClicked() {
        viewModel.trackSessionDuration()
    }

    /**
     * Only RedirectView items open a page; other view items are logged and ignored. The web view
     * opens as a new document.
     */
    override fun onEventClicked(eventView: ViewItem) {
        val context = context ?: return
        val redirectView = (eventView as? RedirectView) ?: run {
            AppLogger.logMessage("Only redirection views are supported in the program details. Encountered: " + eventView)
            return
        }
        isPlayerInPictureInPicture() // try to enter PiP
        startActivity(WebViewActivity.createIntent(context, redirectView.redirectUrl, type = null).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        })
    }

    override fun onDiscussionRequested(discussion: Discussion?, stream: VideoStream?, imageUrl: String?) {
        // A stream is forwarded only when the view model reports it live; with no discussion,
        // nothing is navigated.
        val streamToShow = stream.takeIf { stream != null && viewModel.isStreamLive(stream) }
        findNavController().navigate(ProgramActions.liveDiscussion(discussion ?: return, streamToShow, imageUrl))
    }

    override fun onPrimaryAction() {
        // Bookmarking is ignored while the activity is in picture-in-picture.
        if (isPipModeActive()) return
        viewModel.toggleCurrentProgramBookmark()
    }

    private fun isPipModeActive() = activity?.isInPictureInPictureMode == true

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        val context = context ?: return
        isPlayerInPictureInPicture() // try to enter PiP

        // NEW_DOCUMENT together with MULTIPLE_TASK opens the carousel in a new task on each
        // selection.
        val intent = ProgramCarouselActivity.intentForPrograms(context, allProgram, position).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        startActivity(intent)
    }

    override fun onEditRequested(section: CustomFieldsSection) {
        // ignored
    }

    fun onPeopleSectionClicked(section: SessionSection) {
        // Navigation is skipped when the view model has no event id.
        val action = ProgramActions.attendees(viewModel.initData.id, viewModel.eventIdOrNull ?: return)
        findNavController().navigate(action)
    }

    override fun onSeeAllClicked(card: PeopleCard) {
        val sessionId = viewModel.eventIdOrNull
            ?: return
        // Unknown card identifiers return without navigating.
        val action = when (card.identifier) {
            "attendees" -> ProgramActions.attendees(viewModel.initData.id, sessionId)

            "speakers" -> {
                // With exactly one header among the members its text becomes the title; with none
                // or two, the generic speakers string is used.
                val title = card.members
                    .filterIsInstance<HeaderItem>()
                    .let { if (it.size == 1) it.first().text else getString(R.string.common_speakers) }

                ProgramActions.speakers(viewModel.initData.id, sessionId, title)
            }

            else -> return
        }
        findNavController().navigate(action)
    }

    override fun onPersonPositioned(person: Person, people: List<Person>, position: Int) {
        val context = context ?: return
        isPlayerInPictureInPicture() // try to enter PiP

        val intent = navigator.createPeopleIntent(context, people, position, viewModel.eventIdOrNull).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }

        startActivity(intent)
    }

    override fun onRatingSectionClicked(section: RatingSection) {
        // A section without a rating is sent as 0, alongside ratingValue from the last render.
        val rating = section.rating ?: 0F
        val args = SessionRateFragmentArgs(
            viewModel.displayTitle,
            rating,
            section.comment,
            viewModel.initData.id,
            ratingValue,
        )
        findNavController().navigate(R.id.action_rate_session, args.toBundle())
    }

    override fun onItemClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        val context = context ?: return
        isPlayerInPictureInPicture() // try to enter PiP

        val intent = navigator.createBravanoIntent(context, allBravano, position).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
        startActivity(intent)
    }

    override fun onBookmarkToggled(exhibitor: Exhibitor, isFavorite: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    override fun onSeeAllClicked(item: ExhibitorListSection) {
        findNavController().navigate(ProgramActions.linkedBravano(viewModel.initData.id))
    }

    override fun onSeeMoreClick(item: ProgramCard) {
        findNavController().navigate(ProgramActions.linkedPrograms(viewModel.initData.id, viewModel.displayTitle))
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgramItem(program)
    }

    // The session's own list rows: a tap opens the carousel through onProgramSelected, and the
    // rows' paging and bravano need nothing here.
    override fun onItemClicked(program: Program) {}

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {}

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {}

    override fun onDocumentClick(document: Document, position: Int) {
        val context = context ?: return
        // The document is opened only when an event id exists, because the analytics call needs
        // it.
        val sessionId = viewModel.eventIdOrNull ?: return
        DocumentOpener(context).openDocument(document, position)
        analytics.logDocumentOpen(sessionId, document.id)
    }

    override fun onImageClick(url: String) {
        ImageDialogFragment
            .newInstance(url.toUri())
            .show(childFragmentManager, null)
    }

    override fun onBookmarkClicked() {
        communicator.setVideoClicked(true)
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.refreshLayout.applyColoring(coloring)
        adapter.setColoring(coloring)
        binding.hintCard.iconView.backgroundTintList = coloring.primaryColor.toColorStateList()
        binding.hintCard.goButton.setUnderlineColor(coloring.primaryColor)
        binding.hintCard.textView.setTextColor(coloring.primaryColor)
    }

    /**
     * Trying picture-in-picture is a side effect here: when it succeeds, back is disabled.
     */
    override fun shouldDisableBackButton(): Boolean = isPlayerInPictureInPicture() || super.shouldDisableBackButton()

    // whether the session title is still within the scrolled area
    override val isHeaderVisible: Boolean get() {
        // Example: scrollY 300, title at y 120 with height 60, and a visible 100px hint card plus
        // 16dp (say 48px) gives 328, so 300 <= 328 is visible. With no title view found, both
        // title values count as 0.
        val scrollY = binding.scrollView.scrollY
        val hintHeight = if (binding.hintCard.root.isVisible) {
            binding.hintCard.root.height + (context?.dpToPx(16F) ?: 0)
        } else {
            0
        }
        val titleView = binding.recyclerView.layoutManager?.findViewByPosition(0)?.findViewById<TextView>(R.id.session_title)
        val titleY = titleView?.y?.toInt() ?: 0
        return scrollY <= (titleView?.height ?: 0) + titleY + hintHeight
    }

    /**
     * When the page is deselected, a started IFRAME stream is paused and any other player is
     * stopped; selecting the page changes nothing here.
     */
    override fun onVisibilityChanged(isSelected: Boolean) {
        super.onVisibilityChanged(isSelected)
        val videoHolder = binding.recyclerView.findViewHolderForAdapterPosition(0) as? VideoViewHolder ?: return
        if (!isSelected && videoHolder.currentPlayerType() == VideoPlayer.IFRAME && videoHolder.isStreamStarted()) {
            videoHolder.pausePlayer()
        } else if (!isSelected) {
            videoHolder.stopPlayback()
        }
    }

    companion object Factory {
        private const val KEY_PROGRAM = "key_program"
        private const val KEY_DISPLAY_HINT = "key_display_hint"
        /**
         * The program travels as a Serializable argument, and the hint is off unless asked for.
         */
        fun newInstance(program: SimpleProgramInfo, displayHint: Boolean = false): ProgramDetailsScreen =
            ProgramDetailsScreen()
                .apply { arguments = bundleOf(KEY_PROGRAM to program, KEY_DISPLAY_HINT to displayHint) }
    }
}
