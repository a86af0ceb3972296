/*
 * Shows one event's detail screen: a RecyclerView of sections drawn from EventDetailsViewModel
 * state, with a scan button and a join card that hide while the list scrolls down. Each state
 * pushed to renderContent updates colours, visibility, analytics and the section list, and first
 * tries once more to act on the navigation arguments the fragment was opened with. Those
 * arguments, universal links parsed by handleEventUrl, and taps reported through
 * CommunityContentListener all go through dispatchEventLink. That method opens a single item
 * directly or resolves a list view, which dispatchEventView turns into an activity start or a
 * dialog. The fragment keeps universalLinkHandled, lastEventId and a main-thread handler so these
 * steps run once or in order across repeated renders.
 */
package com.dravono.apps.feature.community.event.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.DeepLinkRouter
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.datetime.slideInDown
import app.datetime.slideOutDown
import app.home.items.Address
import app.home.items.Advertisement
import app.home.items.BadgeView
import app.home.items.ChatroomView
import app.home.items.ConfigSection
import app.home.items.BravanoView
import app.home.items.MapsPeopleView
import app.home.items.PellatroView
import app.home.items.MyVisitView
import app.home.items.PeopleView
import app.home.items.Placeholder
import app.home.items.PlanningView
import app.home.items.ProductsView
import app.home.items.RedirectView
import app.home.items.Section
import app.home.items.Sponsor
import app.home.items.SponsorCategory
import app.home.items.SponsorSection
import app.home.items.ViewItem
import logging.Logger
import resources.Navigator
import app.resources.R
import theme.ColorScheme
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.TextValidator
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.community.badge.BadgeDialogFragment
import com.dravono.apps.feature.community.databinding.FragmentEventBinding
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import com.dravono.apps.feature.people.person.PersonMaskRelay
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanMode
import javax.inject.Inject
import util.AppLogger
import util.consumeUnit
import util.ensureHttp
import util.nullIfBlank
import util.urlEncode

class EventFragment : BaseStateFragment<EventViewState, EventDetailsViewModel>(),
    TextValidator,
    ToolbarProvider,
    CommunityContentListener {

    /**
     * Falls back to the common_event string when the fragment has no arguments. It is used for the
     * toolbar, the scan screen, the screen name, and whenever the view model has no event title.
     */
    private val title: String by lazy {
        arguments?.let { EventFragmentArgs.fromBundle(it).eventName } ?: getString(R.string.common_event)
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var maskedPersonCommunicator: PersonMaskRelay

    /**
     * Uses requireArguments, so the first read throws if the fragment was created without
     * arguments. That first read happens in onCreate.
     */
    private val args: EventFragmentArgs by lazy { EventFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The fragment passes itself as the listener, so item taps come back to onImageClicked,
     * onAction, onItemSelected, onLinkClicked and onUrlClicked.
     */
    private val adapter = EventDetailsAdapter(this)

    /**
     * Holds the last event id sent to analytics, so logEventShow fires once per event id rather
     * than on every render.
     */
    private var lastEventId: String? = null

    private var binding: FragmentEventBinding by viewBinding()

    /**
     * Stays false until dispatchEventLink reports that it launched something. Until then
     * handlePendingArgs retries on every render, for example while the view model has no event id
     * yet.
     */
    private var universalLinkHandled = false

    /**
     * Runs on the main looper and holds only the delayed section swap from renderContent, which
     * clears it before each new post.
     */
    private val sectionsHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the event id and slug once per fragment instance, before the view or any render
        // exists.
        viewModel.setEventIdAndSlug(args.eventId, args.eventSlug)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching to the container; the binding is kept in the
        // viewBinding delegate for the listeners and renders below.
        return FragmentEventBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = title

        // Turning off change animations keeps items from cross-fading each time renderContent
        // calls setItems with updated sections.
        val itemAnimator = binding.recyclerView.itemAnimator

        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        binding.joinEventButton.setOnClickListener {
            isActivityBlocked()
        }
        binding.scanButton.setOnClickListener { startScan() }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.onEventJoined()
        }

        // Item views inside the list are kept from taking focus.
        binding.recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        val fab = binding.scanButton
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A positive dy means the content moves up as the user scrolls down, so the button and
            // card slide away. Any other value, including 0, brings them back, each under its own
            // condition.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // hide the scan button and join card while scrolling down
                when {
                    dy > 0 -> {
                        binding.joinEventCard.slideOutDown()
                        fab.hide()
                    }
                    else -> {
                        // Reads the current state held by the base fragment, so a disabled scan
                        // stays hidden after scrolling back up.
                        if (state.isScanEnabled) {
                            fab.show()
                        }

                        // The join card slides back in only for a user who is logged out or not
                        // attending.
                        if (!viewModel.isLoggedIn() || !viewModel.isAttending()) {
                            binding.joinEventCard.slideInDown()
                        }
                    }
                }
            }
        })
    }

    /**
     * Adds swipe-refresh tinting on top of the base colouring; renderContent repeats this when the
     * state carries its own coloring.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        binding.swipeRefresh.applySwipeRefreshColoring(coloring)
    }

    /**
     * Runs on every state change. Pending arguments are handled first, so navigation can start as
     * soon as the view model knows the event id.
     */
    override fun renderContent(state: EventViewState) {
        handlePendingArgs()

        adapter.setDisplayMode(state.displayMode)

        state.coloring?.let { coloring ->
            adapter.setColoring(coloring)
            binding.swipeRefresh.applySwipeRefreshColoring(coloring)
            // The scan button takes the event's accent colour only when the state has a coloring;
            // otherwise it keeps its current tint.
            binding.scanButton.backgroundTintList = ColorStateList.valueOf(coloring.accentColor)
        }

        // Uses the loaded event name if there is one, else the title from the arguments.
        val eventName = state.eventName ?: title

        (activity as? ErrorListener)?.showError(eventName)

        binding.swipeRefresh.isRefreshing = state.isLoading
        binding.scanButton.visibility = if (state.isScanEnabled) View.VISIBLE else View.GONE
        // This sets the card's starting visibility; the scroll listener can later slide it out and
        // back in.
        binding.joinEventCard.visibility = if (!state.isAttending) View.VISIBLE else View.GONE

        val eventId = viewModel.eventIdOrNull

        // Logs only after the event id and name are both loaded and the id differs from the last
        // one logged. A reload of the same event logs nothing.
        if (lastEventId != eventId && eventId != null && state.eventName != null) {
            lastEventId = eventId

            analytics.logEventShow(eventId)
        }

        // Drops any section swap still pending from an earlier render. If two states arrive within
        // 750 ms, only the second state's sections are applied.
        sectionsHandler.removeCallbacksAndMessages(null)
        // With an advertisement, the list shows a single Placeholder and the dialog is offered.
        // The real sections replace the placeholder 750 ms later.
        if (state.advertisement != null) {
            adapter.setItems(listOf(Placeholder))
            showDialog(state.advertisement)
            sectionsHandler.postDelayed({ adapter.setItems(state.sections) }, 750)
        } else
            adapter.setItems(state.sections)

        // Publishes the mask on every render where the state has one, not only when it changes.
        if (state.mask != null)
            maskedPersonCommunicator.publishMask(state.mask)
    }

    /**
     * Looks up the toolbar in the fragment's own view, so it returns null before onCreateView and
     * after the view is destroyed.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    override fun onDismiss() {
        viewModel.fetchTwitterTweets()
    }

    override fun onRetry() {
        viewModel.toggleTimezoneDisplay()
    }

    /**
     * Scoped to this fragment and built with the factory from the base class.
     */
    override fun createViewModel(): EventDetailsViewModel =
        ViewModelProvider(this, viewModelFactory)[EventDetailsViewModel::class.java]

    private fun handlePendingArgs() {
        if (universalLinkHandled) return
        // The args come from the navigation bundle; when all of them are null, dispatchEventLink
        // returns false and this repeats on the next render.
        universalLinkHandled = dispatchEventLink(
            exhibitorId = args.exhibitorId,
            sessionId = args.sessionId,
            productId = args.productId,
            personId = args.personId,
            productsViewId = args.productsViewId,
            categoryId = args.categoryId,
            bravanoViewId = args.bravanoViewId,
            planningsViewId = args.planningsViewId,
            peopleViewId = args.peopleViewId,
            chatroomViewId = args.chatroomViewId
        )
    }

    /**
     * Returns true only when it started an activity or dispatched a view item. Single items are
     * checked in the order product, session, exhibitor, person, so a link with both productId and
     * sessionId opens the product.
     */
    private fun dispatchEventLink(
        exhibitorId: String? = null,
        sessionId: String? = null,
        productId: String? = null,
        personId: String? = null,
        productsViewId: String? = null,
        categoryId: String? = null,
        bravanoViewId: String? = null,
        planningsViewId: String? = null,
        peopleViewId: String? = null,
        chatroomViewId: String? = null
    ): Boolean {
        // Without an event id or an attached context nothing is launched and false is returned, so
        // the caller may try again later.
        val eventId = viewModel.eventIdOrNull ?: return false
        val context = context ?: return false

        // Single items are opened directly
        val linkedIntent: Intent? = when {
            productId != null -> navigator.createProductIntent(context, productId, eventId)
            sessionId != null -> navigator.createProgramIntent(context, sessionId)
            exhibitorId != null -> navigator.createExhibitorIntent(context, exhibitorId, eventId)
            personId != null -> navigator.createPeopleCarouselIntent(context, personId, eventId)
            else -> null
        }
        if (linkedIntent != null) {
            startActivity(linkedIntent)
            return true
        }

        // List views follow the same first-match rule: products, bravano, plannings, people,
        // then chatroom. A categoryId is applied only to a products view.
        val viewId = productsViewId ?: bravanoViewId ?: planningsViewId ?: peopleViewId ?: chatroomViewId

        // Searches only the first ConfigSection's eventLinks for the view id. A matching
        // ProductsView is copied with the link's categoryId, replacing its own even when the new
        // value is null. Example: productsViewId "v7" with categoryId "c3" opens the configured v7
        // view filtered to c3.
        val eventView = viewId?.let { id ->
            viewModel.state.sections
                .filterIsInstance<ConfigSection>()
                .firstOrNull()
                ?.eventLinks
                ?.find { it.viewId == id }
                ?.let { if (it is ProductsView) it.copy(categoryId = categoryId) else it }
        } ?: kotlin.run {
            // If the view is not among the loaded sections, a minimal one is built
            val color = coloring.primaryColor
            // The built view has an empty name and the current primary colour. When every view id
            // is null this yields null and the method returns false.
            when {
                productsViewId != null -> ProductsView(productsViewId, categoryId, "", color, null)
                bravanoViewId != null -> BravanoView(bravanoViewId, "", color, null)
                planningsViewId != null -> PlanningView(planningsViewId, "", color, null, false)
                peopleViewId != null -> PeopleView(peopleViewId, "", color, null)
                chatroomViewId != null -> ChatroomView(chatroomViewId, "", color, null, emptyList())
                else -> null
            }
        }

        if (eventView != null) {
            dispatchEventView(eventView)
            return true
        }

        return false
    }

    /**
     * Needs a context and an event id. Every view that gets past these checks is logged before it
     * is opened.
     */
    private fun dispatchEventView(eventView: ViewItem) {
        val context = context ?: return
        val eventId = viewModel.eventIdOrNull ?: return
        // The title falls back from the view model's event title to the argument title, and is
        // shared by the branches below.
        val eventTitle = viewModel.eventTitle ?: title

        viewModel.logEventView(eventView)

        when (eventView) {
            is RedirectView -> openLink(eventView.redirectUrl, eventView.name, eventView.displayToolbar)
            is BadgeView -> showBadgeDialog(eventView.badgeUrl, viewModel.eventTitle ?: eventTitle)
            is PellatroView -> startActivity(navigator.createDetailsIntent(context, eventView.venueId, null, eventView.name, eventView.color))
            is MapsPeopleView -> startActivity(navigator.createLocationIntent(context, eventView.mapApiKey, eventView.mapVenueId, null, eventView.name, eventView.color))
            is ChatroomView -> startActivity(navigator.createConversationsIntent(context, eventTitle, eventView.name, eventView.color, eventView.viewId))
            is MyVisitView -> openSchedule(eventView)
            is PeopleView -> startActivity(navigator.createPeopleListIntent(context, eventView.viewId, eventId, eventTitle, eventView.name, eventView.color))
            is BravanoView -> {
                // Bravano views are opened in two steps: the navigator builds a bundle, then an
                // intent from that bundle.
                val args = navigator.createBravanoBundle(eventView.viewId, eventId, eventTitle, eventView.name, eventView.color)
                startActivity(navigator.createBravanoIntentFromBundle(context, args, eventView.color))
            }
            is PlanningView -> startActivity(
                if (eventView.isLiveMode) navigator.createProgramCarouselIntentForEvent(context, eventView.viewId, eventId, eventView.name, eventView.color)
                else navigator.createProgramListIntent(context, eventView.viewId, eventId, eventView.name, eventView.color)
            )
            is ProductsView -> startActivity(navigator.createProductsIntent(context, eventView.viewId, eventView.categoryId, eventId, eventView.name, eventView.color))
        }.consumeUnit()
    }

    /**
     * Opens the visits screen on its SCHEDULE tab, with the config and colour from the tapped
     * MyVisitView.
     */
    private fun openSchedule(myVisit: MyVisitView) {
        val context = context ?: return
        val eventId = viewModel.eventIdOrNull ?: return
        startActivity(navigator.createVisitsIntent(context, eventId, viewModel.eventTitle ?: title, myVisit.config, MyVisitTabType.SCHEDULE, myVisit.color))
    }

    private fun openSponsorPage(sponsor: Sponsor) {
        // Collects the exhibitor ids of every sponsor in the displayed sponsor sections, in list
        // order, without duplicates. Example: sponsors with ids a, null, b, a give [a, b], so
        // tapping sponsor b opens page index 1.
        val listBravanoId = adapter.items
                .asSequence()
                .mapNotNull(SectionsSelector)
                .flatten()
                .flatMap(SponsorsSelector)
                .mapNotNull(SponsorNameSelector)
                .distinct()
                .toList()

        val eventId = viewModel.eventIdOrNull ?: return

        // Each exhibitorId appears once, so each exhibitor has one page and indexOf finds it.
        val selectedIndex = listBravanoId.indexOf(sponsor.exhibitorId)

        // A sponsor whose exhibitorId is not among the displayed sponsor sections opens nothing.
        if (selectedIndex < 0) return

        val color = coloring.primaryColor
        startActivity(navigator.createIntentWithIds(requireContext(), eventId, listBravanoId, selectedIndex, color))
    }

    override fun onImageClicked(eventView: ViewItem) {
        dispatchEventView(eventView)
    }

    /**
     * Each branch logs the sponsor open first. An exhibitor page is preferred over the external
     * URL, and a sponsor with neither is only logged.
     */
    override fun onAction(sponsor: Sponsor) {
        val externalUrl = sponsor.externalUrl
        when {
            sponsor.exhibitorId != null -> {
                analytics.logSponsorOpen(sponsor.eventId, sponsor.id)
                openSponsorPage(sponsor)
            }
            externalUrl != null -> {
                analytics.logSponsorOpen(sponsor.eventId, sponsor.id)
                // The external link may still be handled inside this screen, through openLink,
                // when it is a universal link to this event.
                openLink(externalUrl.ensureHttp(), sponsor.name.nullIfBlank(), isDisplayToolbar = true)
            }
            else -> {
                analytics.logSponsorOpen(sponsor.eventId, sponsor.id)
                AppLogger.logMessage("Can't redirect to sponsor: $sponsor")
            }
        }
    }

    /**
     * Builds a geo URI with a labelled query. For example, latitude 52.1, longitude 4.3 and
     * address "Hall 1" give geo:52.1,4.3?q=52.1,4.3(Hall 1).
     */
    override fun onItemSelected(address: Address) {
        val latitude = address.latitude
        val longitude = address.longitude
        val uri = Uri.parse(
            "geo:$latitude,$longitude" +
                "?q=$latitude,$longitude" +
                "(${address.address})"
        )

        val intent = Intent(Intent.ACTION_VIEW, uri)
        @Suppress("TooGenericExceptionCaught")
        try {
            // A chooser lets the user pick the maps app; if no activity can take the intent, the
            // error is logged rather than crashing.
            startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            Logger.logError(e)
        }
    }

    /**
     * The advertisement dialog appears only when the event id is known and that event is
     * bookmarked.
     */
    private fun showDialog(advertisement: Advertisement) {
        val eventId = viewModel.eventIdOrNull ?: return
        if (!viewModel.isEventBookmarked(eventId)) return
        AdvertisementDialogFragment
            .create(advertisement, eventId)
            .show(childFragmentManager, null)
    }

    /**
     * Does nothing while isActivityBlocked() is true. The event id passed on may still be null.
     */
    private fun startScan() {
        if (isActivityBlocked()) return

        val context = requireContext()
        startActivity(ScanActivity.createIntent(context, ScanMode.QR_CODE, title, viewModel.eventIdOrNull))
    }

    /**
     * Reflects the current title and event id each time it is read.
     */
    override val screenName get() = "EventDetails, eventName: $title, eventId: ${viewModel.eventIdOrNull}"

    /**
     * A universal link counts as valid only when this fragment could act on it itself.
     */
    override fun isValid(universalLink: String) = handleEventUrl(universalLink)

    /**
     * Links this screen cannot act on are passed to DeepLinkRouter, which opens them in a
     * fragment, with or without a toolbar.
     */
    private fun openLink(url: String, name: String?, isDisplayToolbar: Boolean) {
        if (!handleEventUrl(url))
            DeepLinkRouter.openLinkInFragment(this, url, name, showToolbar = isDisplayToolbar)
    }

    private fun showBadgeDialog(url: String, eventTitle: String) {
        BadgeDialogFragment
                .newInstance(url, eventTitle)
                .show(childFragmentManager, null)
    }

    /**
     * Accepts universal links shaped event/<slug>/<type>/<id>[/<subId>], and only for this
     * fragment's own slug. Example: event/expo/products/v7/c3 becomes
     * dispatchEventLink(productsViewId = "v7", categoryId = "c3").
     */
    private fun handleEventUrl(url: String): Boolean {
        if (!DeepLinkRouter.matchesUniversalLink(url))
            return false

        val uri = url.toUri()
        val pathSegments = uri.pathSegments

        var handled = false

        if (pathSegments.size > 2 && pathSegments.first() == "event") {
            val eventId = pathSegments[1]

            if (eventId == viewModel.eventSlug) {
                if (pathSegments.size == 2) return true

                // Links with fewer than four path segments lack a type and id, so false is
                // returned.
                if (pathSegments.size < 4) return false

                val urlPart = pathSegments[2]
                val id = pathSegments[3]
                // The optional fifth segment is used only as the category of a products link.
                val subId = pathSegments.getOrNull(4)

                // Types other than the eight listed leave handled false, and the link falls back
                // to DeepLinkRouter in openLink.
                when (urlPart) {
                    "products" -> handled = dispatchEventLink(productsViewId = id, productId = null, exhibitorId = null, sessionId = null,
                            personId = null, categoryId = subId, bravanoViewId = null, planningsViewId = null, chatroomViewId = null, peopleViewId = null)
                    "product" -> handled = dispatchEventLink(productsViewId = null, productId = id, exhibitorId = null, sessionId = null,
                            personId = null, categoryId = null, bravanoViewId = null, planningsViewId = null, chatroomViewId = null, peopleViewId = null)
                    "exhibitor" -> handled = dispatchEventLink(productsViewId = null, productId = null, exhibitorId = id, sessionId = null,
                            personId = null, categoryId = null, bravanoViewId = null, planningsViewId = null, chatroomViewId = null, peopleViewId = null)
                    "planning" -> handled = dispatchEventLink(productsViewId = null, productId = null, exhibitorId = null, sessionId = id,
                            personId = null, categoryId = null, bravanoViewId = null, planningsViewId = null, chatroomViewId = null, peopleViewId = null)
                    "person" -> handled = dispatchEventLink(productsViewId = null, productId = null, exhibitorId = null, sessionId = null,
                            personId = id, categoryId = null, bravanoViewId = null, planningsViewId = null, chatroomViewId = null, peopleViewId = null)

                    "bravano" -> handled = dispatchEventLink(productsViewId = null, productId = null, exhibitorId = null, sessionId = null,
                            personId = null, categoryId = null, bravanoViewId = id, planningsViewId = null, chatroomViewId = null, peopleViewId = null)

                    "plannings" -> handled = dispatchEventLink(productsViewId = null, productId = null, exhibitorId = null, sessionId = null,
                            personId = null, categoryId = null, bravanoViewId = null, planningsViewId = id, chatroomViewId = null, peopleViewId = null)

                    "people" -> handled = dispatchEventLink(productsViewId = null, productId = null, exhibitorId = null, sessionId = null,
                            personId = null, categoryId = null, bravanoViewId = null, planningsViewId = null, chatroomViewId = null, peopleViewId = id)
                }
            }
        }

        return handled
    }

    /**
     * Opens a tweet composer with the URL-encoded tag as its text.
     */
    override fun onLinkClicked(tag: String) {
        startActivity(Intent(Intent.ACTION_VIEW, "https://twitter.com/intent/tweet?text=${tag.urlEncode()}".toUri()))
    }

    /**
     * Opens a search for the URL-encoded tag.
     */
    override fun onUrlClicked(tag: String) {
        startActivity(Intent(Intent.ACTION_VIEW, "https://twitter.com/search?q=${tag.urlEncode()}".toUri()))
    }

    /**
     * Function objects used in openSponsorPage. Sections that are not SponsorSections give null
     * and are dropped by mapNotNull.
     */
    private object SectionsSelector : (Section) -> List<SponsorCategory>? {
        override fun invoke(section: Section): List<SponsorCategory>? = (section as? SponsorSection)?.sponsorCategories
    }

    /**
     * Yields a category's sponsors, which flatMap merges into one sequence.
     */
    private object SponsorsSelector : (SponsorCategory) -> List<Sponsor> {
        override fun invoke(sponsorCategory: SponsorCategory): List<Sponsor> = sponsorCategory.sponsors
    }

    /**
     * Yields the sponsor's exhibitorId. Sponsors without one give null and are dropped before
     * indexing.
     */
    private object SponsorNameSelector : (Sponsor) -> String? {
        override fun invoke(sponsor: Sponsor): String? = sponsor.exhibitorId
    }
}
