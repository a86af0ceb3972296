/*
 * Shows one community's sections in a list with pull-to-refresh, routes adapter clicks to
 * navigation, and at most once per process shows a hint over the first event. The community id
 * from the navigation arguments is selected on the view model at attach, and both onResume and a
 * swipe refresh call onEventJoined. Each renderContent updates the loading views, the list, the
 * toolbar title and the offline view, then restarts a two-second timer that may show the hint. The
 * timer is cancelled on pause and on every new render, and a companion flag stops the hint from
 * showing twice.
 */
package com.dravono.apps.feature.community.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.community.items.EventItem
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.resources.R
import timber.log.Timber
import theme.ColorScheme
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.community.databinding.FragmentCommunityBinding
import com.dravono.apps.feature.community.details.adapter.CommunityAdapter
import com.dravono.apps.feature.community.details.adapter.EventItemViewHolder
import com.dravono.apps.feature.community.details.adapter.GroupViewHolder
import com.dravono.apps.feature.community.details.adapter.SuggestedGroupViewHolder
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.person.PersonMaskRelay
import dialogs.ExpandImageDialog
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

class CommunityFragment : BaseStateFragment<CommunityViewState, CommunityDetailsViewModel>(),
    CommunityAdapter.CommunityAdapterCallbacks, ToolbarProvider {

    /**
     * lateinit: it must be assigned before onResume calls publishMask, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maskedPersonCommunicator: PersonMaskRelay

    /**
     * Lives as long as the fragment, across view recreations, and reports clicks back to this
     * fragment.
     */
    private val adapter = CommunityAdapter(this)
    /**
     * The lambda passed to viewBinding sets the RecyclerView's adapter to null, unlinking the list
     * from this long-lived adapter.
     */
    private var binding by viewBinding<FragmentCommunityBinding> {
        it.recyclerView.adapter = null
    }
    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private val communityArg by lazy { CommunityFragmentArgs.fromBundle(requireArguments()).communityId }
    private var hintDisposable: Disposable? = null

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        binding.swipeRefresh.applySwipeRefreshColoring(coloring)
    }

    override fun createViewModel(): CommunityDetailsViewModel {
        return ViewModelProvider(this, viewModelFactory)[CommunityDetailsViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.selectCommunity(communityArg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Cancels a pending hint so it cannot fire while the fragment is paused; null means no
        // timer is pending.
        hintDisposable?.dispose()
        hintDisposable = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        appColoringManager.resetToDefault()
        viewModel.onEventJoined()
        maskedPersonCommunicator.publishMask(NoMask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context)

        binding.swipeRefresh.setOnRefreshListener { viewModel.onEventJoined() }
    }

    override fun getToolbar(): Toolbar = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView

    override fun renderContent(state: CommunityViewState) {
        binding.swipeRefresh.isRefreshing = state.isLoading

        // The full-screen loader appears only while loading with nothing listed; for example,
        // loading with 3 sections hides it and leaves only the swipe spinner.
        if (state.isLoading && state.sections.isEmpty()) {
            binding.stateView.showLoading()
        } else {
            binding.stateView.hideLoading()
        }

        adapter.setItems(state.sections)

        // Disposing before rescheduling leaves only the latest state's timer alive, so states
        // arriving less than two seconds apart keep pushing the hint back.
        hintDisposable?.dispose()
        hintDisposable = null
        scheduleEventHint()

        // An empty name keeps whatever title the toolbar already shows.
        if (state.name.isNotEmpty()) {
            getToolbar().title = state.name
        }

        binding.emptyView.visibility = if (!state.isNetworkAvailable) View.VISIBLE else View.GONE
        // The animation restarts on every render while offline.
        if (binding.emptyView.visibility == View.VISIBLE) binding.emptyView.playAnimation()
    }

    override fun onJoinClick() {
        val direction = ActionDirections.actionDefault()

        findNavController().navigate(direction)
    }

    override fun onGroupSeeMoreClicked(group: EventGroupType) {
        val direction = ActionDirections.actionSeeMore(group)
        findNavController().navigate(direction)
    }

    override fun onEventClicked(event: EventItem) {
        navigateToEventGroup(event.id, event.title)
    }

    override fun onLearnMoreClick() {
        val url = getString(R.string.general_organizing_event_url)
        startActivity(WebViewActivity.createIntent(requireContext(), url, null, true))
    }

    /**
     * Schedule the possible display of event navigation hint.
     */
    private fun scheduleEventHint() {
        // Fires once after two seconds and switches to the main thread before the callback touches
        // views.
        hintDisposable = Completable.timer(2L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.d(it, "Error displaying event hint!") },
                onComplete = this::displayEventHint
            )
            .disposeOnDestroy()
    }

    /**
     * Display a one-time visual hint showing the user that they can open an event.
     */
    private fun displayEventHint() {
        // Checked when the timer fires, so timers scheduled earlier still skip once the hint has
        // been shown.
        if (eventHintShown) return

        // Find the first item
        val firstItem = binding.recyclerView.findViewHolderForAdapterPosition(0)
        // A hint is only possible when row 0 is a group holder with a nested list; any other row,
        // or no laid-out row, returns without a hint.
        val eventViewHolder = when (firstItem) {
            is GroupViewHolder -> firstItem.getRecyclerView()
            is SuggestedGroupViewHolder -> firstItem.getRecyclerView()
            else -> return
        }.findViewHolderForAdapterPosition(0)
        // A null result, meaning the nested first item is not laid out, also fails this check.
        if (eventViewHolder !is EventItemViewHolder) return

        // Display visual hint pointing to item
        val itemLocation = IntArray(2)
        val swipeRefreshLocation = IntArray(2)
        eventViewHolder.itemView.getLocationOnScreen(itemLocation)
        binding.swipeRefresh.getLocationOnScreen(swipeRefreshLocation)

        ExpandImageDialog.newInstance(R.layout.event_hint)
            .apply {
                // The dialog is shown first and is then positioned from the event item's view.
                show(this@CommunityFragment.childFragmentManager, null)

                prepareFromView(eventViewHolder.itemView)
                // The lambda captures the holder and reads its item only when the hint is clicked.
                clickListener = View.OnClickListener { // Open the hinted event when the hint is clicked
                    dismiss()
                    navigateToEventGroup(
                        eventId = eventViewHolder.item.id,
                        eventTitle = eventViewHolder.item.title
                    )
                }
                // Set right after showing, whether or not the user ever taps the hint.
                eventHintShown = true
            }
    }

    private fun navigateToEventGroup(eventId: String, eventTitle: String) {
        val action = ActionDirections.actionEventDetails(eventId, eventName = eventTitle)

        findNavController().navigate(action)
    }

    /**
     * Being in the companion object, the flag is shared by every instance of this fragment and
     * resets only with the process.
     */
    private companion object {
        /* Used to avoid displaying the hint to the user multiple times */
        private var eventHintShown = false
    }
}
