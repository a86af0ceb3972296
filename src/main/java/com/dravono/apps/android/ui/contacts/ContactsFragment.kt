/*
 * Shows a sectioned, searchable contacts list that is drawn from presenter view states, with a
 * speed-dial button for card or QR scans and a toolbar entry for offline scans. renderContent
 * applies each state to the list, the loader, the empty and no-result views, toasts, export
 * downloads and the offline badge. onAttach creates both adapters and observes sort-mode changes,
 * and onViewCreated then wires them into the views and calls setupFab. offlineScanVisible is
 * shared between renderContent and onCreateOptionsMenu: when it changes, the menu is invalidated
 * and rebuilt with the offline item shown or hidden.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import com.jakewharton.rxbinding4.appcompat.SearchViewQueryTextEvent
import com.jakewharton.rxbinding4.appcompat.queryTextChangeEvents
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanMode
import ui.sticky.StickyHeaderDecoration
import app.platform.DownloadEnqueuer
import app.datetime.applyColoring
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.datetime.getColorCompat
import app.datetime.hideKeyboard
import app.datetime.showToast
import app.datetime.showToastRes
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_contacts.*
import app.contacts.ContactItem
import app.contacts.ContactTag
import fonts.FontProvider
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import com.turingtechnologies.materialscrollbar.StickyScrolling
import theme.ColorScheme
import uk.co.markormesher.android_fab.FloatingActionButton as SpeedDialFab
import uk.co.markormesher.android_fab.SpeedDialMenuCloseListener
import uk.co.markormesher.android_fab.SpeedDialMenuOpenListener
import java.util.concurrent.TimeUnit

class ContactsFragment : BaseStateFragment<ContactsViewState, ContactsPresenter>(), ToolbarProvider {

    /**
     * Must be assigned before onAttach runs, because onAttach reads sortMode from it.
     */
    lateinit var communicator: ContactsCommunicator

    /**
     * Used by renderContent whenever a state carries a contactUrl, so it must be set before such a
     * state arrives.
     */
    lateinit var downloadManager: DownloadEnqueuer

    /**
     * Created in onAttach because it needs a Context; setupFab and applyColoring rely on that
     * having happened.
     */
    private lateinit var fabAdapter: ScanFabAdapter
    private lateinit var adapter: ContactsAdapter

    /**
     * Assigned only by showOfflineBadge from onCreateOptionsMenu, so states that arrive before the
     * menu exists skip the badge update.
     */
    lateinit var offlineBadge: Badge

    /**
     * The visibility last applied to the offline menu item; onCreateOptionsMenu reads it whenever
     * the menu is rebuilt.
     */
    private var offlineScanVisible = false

    val title = "Contacts"

    override fun createViewModel(): ContactsPresenter {
        return ViewModelProviders.of(this, viewModelFactory)[ContactsPresenter::class.java]
    }

    override fun renderContent(state: ContactsViewState) {
        adapter.setItems(state.items, state.reordered)

        // Lists of 24 or fewer entries hide the scroll bar; lists of 25 or more show it.
        scrollBar.setScrollBarHidden(state.items.size < 25)

        swipeRefresh.isRefreshing = state.isLoading
        // The full-screen loader appears only while nothing is listed yet; otherwise the
        // swipe-refresh spinner alone shows loading.
        loader.isVisible = state.isLoading && state.items.isEmpty()
        // A blank or null search query picks the empty placeholder, while a non-blank query picks
        // the no-result layout; both also need loading to be finished and the list to be empty.
        emptyPlaceholder.isVisible = viewModel.getSearchQuery().isNullOrBlank() && !state.isLoading && state.items.isEmpty()
        noResultLayout.isVisible = !viewModel.getSearchQuery().isNullOrBlank() && !state.isLoading && state.items.isEmpty()

        // After a reorder, the list jumps to the top so that the new first section is visible.
        if (state.reordered) {
            recyclerView.scrollToPosition(0)
        }

        // The message is a string resource id, and it is toasted on every render whose state still
        // carries it.
        state.message?.let {
            context?.showToastRes(it)
        }
        // An export result starts a download of the URL and tells the user with a long toast.
        state.contactUrl?.let {
            val description = getString(R.string.export_contact_description)
            downloadManager.enqueueDownload(it, description)
            context?.showToastRes(R.string.export_contact_description, Toast.LENGTH_LONG)
        }
        if (this::offlineBadge.isInitialized) {
            // Counts above 10 show as text, so 12 displays "10+" while 10 displays the number 10.
            if (state.offlineScansCount > OFFLINE_MAX_SCAN_COUNT_DISPLAYED) {
                offlineBadge.setBadgeText(String.format("%d+", OFFLINE_MAX_SCAN_COUNT_DISPLAYED))
            } else {
                offlineBadge.setBadgeNumber(state.offlineScansCount)
            }
        }
        // The menu item is wanted whenever at least one offline scan is counted.
        updateOfflineScanVisibility(state.offlineScansCount > 0)
    }

    /**
     * Attaches an orange badge without a shadow to the menu's offline button; when the fragment is
     * detached it returns without replacing offlineBadge.
     */
    private fun showOfflineBadge(view: View) {
        val context = context ?: return
        offlineBadge = QBadgeView(context)
                .setBadgeBackgroundColor(context.getColorCompat(R.color.orange))
                .bindTarget(view)
                .setShowShadow(false)
    }

    /**
     * Taps on fabHelper toggle the speed dial, and menu taps go to onFabOptionSelected. Opening
     * and closing run the rotation forward and in reverse.
     */
    private fun setupFab() {
        fabHelper.setOnClickListener {
            speedDialFab.toggleSpeedDialMenu()
        }
        speedDialFab.speedDialMenuAdapter = fabAdapter
        fabAdapter.onPositionClicked = {
            onFabOptionSelected(it)
        }
        speedDialFab.contentCoverColour = requireContext().getColorCompat(R.color.contact_fab_background)
        speedDialFab.setOnSpeedDialMenuOpenListener(object : SpeedDialMenuOpenListener {
            override fun onOpen(floatingActionButton: SpeedDialFab) {
                speedDialFab.startAnimation(FabRotationAnimation())
            }
        })
        speedDialFab.setOnSpeedDialMenuCloseListener(object : SpeedDialMenuCloseListener {
            override fun onClose(floatingActionButton: SpeedDialFab) {
                speedDialFab.startAnimation(FabRotationAnimation(true))
            }
        })
        speedDialFab.startAnimation(FabRotationStartAnimation())
    }

    /**
     * The carousel receives only the ContactItems now in the adapter, with section rows dropped.
     * For example, tapping c3 in [header A, c1, c2, header B, c3] gives items [c1, c2, c3] and
     * index 2.
     */
    private fun openContactCarousel(contact: ContactItem) {
        context?.let {
            val items = adapter.items.filterIsInstance<ContactItem>()
            val index = items.indexOfFirst {
                it.id == contact.id
            }
            startActivity(PeopleCarouselActivity.createIntentForUsers(it, items, index, null))
        }
    }

    /**
     * Position 0 starts a card scan and position 1 a QR scan; any other position does nothing.
     */
    private fun onFabOptionSelected(position: Int) {
        if (position == CARD_SCAN_INDEX) {
            startActivity(ScanActivity.createIntent(requireContext(), ScanMode.CARD, null, null))
        } else if (position == QR_SCAN_INDEX) {
            startActivity(ScanActivity.createIntent(requireContext(), ScanMode.QR_CODE, null, null))
        }
    }

    /**
     * Typing and submitting both update the query; only a submit hides the keyboard.
     */
    private fun onQueryEvent(event: SearchViewQueryTextEvent) {
        if (event.isSubmitted) {
            view?.hideKeyboard()
        }
        viewModel.setSearchQuery(event.queryText.toString())
    }

    private fun openContactTag(contactTag: ContactTag) {
        NavHostFragment.findNavController(this).navigate(
                ContactsFragmentDirections.actionTagContacts(contactTag.name))
    }

    /**
     * Over 200 ms, the main icon turns from 0° to 180° while fading out, and fabHelper turns from
     * -180° to 0° while fading in. Reverse mode uses the interpolator 1 - x, so it plays the same
     * frames backwards: at x = 0.25 the time is 0.75, the icon sits at 135° with alpha 0.25, and
     * the helper sits at -45° with alpha 0.75.
     */
    private inner class FabRotationAnimation(reverse: Boolean = false) : Animation() {

        init {
            if (reverse) {
                interpolator = Interpolator { x -> 1F - x }
            }
            duration = 200
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            speedDialFab.iconWrapper.rotation = interpolatedTime * 180F
            speedDialFab.iconWrapper.alpha = 1F - interpolatedTime
            // The helper is hidden only at time 0, which is the start of opening or the end of
            // closing.
            fabHelper.isVisible = interpolatedTime > 0F
            fabHelper.rotation = interpolatedTime * 180F - 180F
            fabHelper.alpha = interpolatedTime
        }
    }

    /**
     * Acts only when visibility changes: it reloads the count and invalidates the options menu so
     * that onCreateOptionsMenu rebuilds it.
     */
    private fun updateOfflineScanVisibility(visible: Boolean) {
        if (offlineScanVisible == visible) {
            return
        }
        viewModel.loadOfflineScansCount()
        if (visible != offlineScanVisible) {
            activity?.invalidateOptionsMenu()
        }
        offlineScanVisible = visible
    }

    /**
     * Rebuilding the speed-dial menu lets its items pick up the new fabAdapter.coloring.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        fabAdapter.coloring = coloring

        (view as? ViewGroup)?.applyColoring(coloring)

        scrollBar.setHandleColor(coloring.primaryColor)

        fabHelper.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
        speedDialFab.buttonBackgroundColour = coloring.primaryColor
        speedDialFab.rebuildSpeedDialMenu()
        emptyPlaceholder.applyColoring(coloring)
        lottieView.applyColoring(coloring)
        swipeRefresh.applySwipeRefreshColoring(coloring)
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbarView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        fabAdapter = ScanFabAdapter(context)
        adapter = ContactsAdapter(context)
        adapter.setItemClickListener { item, _ ->
            (item as? ContactItem)?.let(::openContactCarousel)
        }
        // Sort-mode changes switch the presenter's grouper, observed for as long as this fragment
        // is the lifecycle owner.
        communicator.sortMode
                .observe(this) {
                    viewModel.setSortGrouper(it.grouper)
                }
    }

    /**
     * Every rebuild inflates the menu again and gives the offline item a custom action view whose
     * button is tinted with the accent color and gets a new badge. Tapping that button navigates
     * to offline scans, as selecting the item does.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_contacts, menu)
        val menuItem = menu.findItem(R.id.actionOfflineScan)
        menuItem.setActionView(R.layout.contacts_menu_offline_scan)
        val view: ImageView = menuItem.actionView.findViewById(R.id.offlineButton)
        view.setColorFilter(appColoringManager.getColoring().accentColor, PorterDuff.Mode.SRC_IN)
        showOfflineBadge(view)
        view.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                    ContactsFragmentDirections.actionOpenOfflineScans())
        }
        menu.findItem(R.id.actionOfflineScan).isVisible = offlineScanVisible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSortOrder -> {
                NavHostFragment.findNavController(this)
                        .navigate(ContactsFragmentDirections.actionSortMode())
            }

            R.id.actionExportContacts -> {
                viewModel.exportContacts()
            }

            R.id.actionCreateContact -> {
                NavHostFragment.findNavController(this)
                        .navigate(ContactsFragmentDirections.actionCreateContact())
            }

            // If the search item has no SearchView, the event is still consumed. Otherwise query
            // changes are debounced by 500 ms before they reach onQueryEvent.
            R.id.actionSearch -> {
                val searchView = item.actionView as? SearchView
                        ?: return true
                searchView.queryTextChangeEvents()
                        .debounce(SEARCH_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                        .subscribeBy(onNext = ::onQueryEvent)
            }

            R.id.actionOfflineScan -> {
                NavHostFragment.findNavController(this).navigate(
                        ContactsFragmentDirections.actionOpenOfflineScans())
            }

            else -> return super.onOptionsItemSelected(item)
        }

        // Every matched item consumes the event.
        return true
    }

    /**
     * Each resume asks the presenter to refresh if needed and reloads the offline count for the
     * badge and the menu item.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshIfNeeded()
        viewModel.loadOfflineScansCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))

        // The scroll bar is bound to the prepared list, and its handle takes the current primary
        // color until applyColoring changes it.
        StickyScrolling.prepare(recyclerView)
        scrollBar.setRecyclerView(recyclerView)
        scrollBar.setHandleColor(appColoringManager.getColoring().primaryColor)

        // The scroll bar's indicator uses the app's regular font.
        val alphabetIndicator = AlphabetIndicator(context)
        alphabetIndicator.setTypeface(FontProvider.getFont(view.context, R.font.font_regular))
        scrollBar.setIndicator(alphabetIndicator, true)

        setupFab()

        adapter.sectionClickListener = {
            openContactTag(it)
        }
        // Pull-to-refresh is handled by the presenter's onEventJoined.
        swipeRefresh.setOnRefreshListener {
            viewModel.onEventJoined()
        }

        getToolbar()?.popupTheme = R.style.PopupMenuTheme
    }

    companion object {

        private const val SEARCH_DEBOUNCE_TIME = 500L

        /**
         * Positions in the speed-dial menu, as matched by onFabOptionSelected.
         */
        private const val CARD_SCAN_INDEX = 0
        private const val QR_SCAN_INDEX = 1
        private const val OFFLINE_MAX_SCAN_COUNT_DISPLAYED = 10
    }
}
