/*
 * Shows the community list on top of BaseListFragment, supplying its view model, adapter, toolbar
 * and empty-list message. Adapter callbacks either open a web page or navigate through generated
 * directions. Navigation events from the view model are observed on the view lifecycle and routed
 * to community or event details with single-top, animated options. The binding is assigned in
 * onCreateView, and the lambda passed to viewBinding clears the recycler view's adapter. Every
 * onResume calls onEventJoined on the view model.
 */
package com.dravono.apps.feature.community.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.community.details.CommunityFragmentArgs as CommunityDetailsArgs
import com.dravono.apps.feature.community.event.details.EventFragmentArgs
import app.community.items.Community as Community2
import app.community.items.ViewItem
import app.community.CommunityAdapter
import app.community.CommunityDirections
import app.community.CommunityListViewModel
import app.community.NavigationEvent as CommunityNavigation
import databinding.FragmentCommunityListBinding
import app.ui.adapter.BaseListAdapter
import resources.R

class CommunityListFragment :
    BaseListFragment<ViewItem, SimplePagingState<ViewItem>, CommunityListViewModel>(),
    CommunityAdapter.CommunityCallbacks,
    ToolbarProvider {

    /**
     * The adapter is a field of the fragment and outlives the view, so this lambda detaches it
     * from the recycler view; viewBinding decides when the lambda runs.
     */
    private var binding: FragmentCommunityListBinding by viewBinding { it.recyclerView.adapter = null }
    /**
     * The builder is kept, and build() is called on each navigation. Single top stops a second
     * copy of the same destination from being stacked on top of the first.
     */
    private val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
    /**
     * Created once per fragment instance and returned by createAdapter, with this fragment
     * receiving its callbacks.
     */
    private val communityAdapter: BaseListAdapter<ViewItem, *> = CommunityAdapter(this)

    override fun createViewModel(): CommunityListViewModel =
        ViewModelProvider(this, viewModelFactory)[CommunityListViewModel::class.java]

    override fun createAdapter(): BaseListAdapter<ViewItem, *> = communityAdapter

    override val noResultsMessage: Int get() = R.string.community_list_empty

    override fun getToolbar(): Toolbar = binding.appBarLayoutIncluded.toolbarIncluded.toolbarView

    override fun onLearnMoreClick() {
        // Opens the event-organizing page in the in-app web view; the null and true arguments take
        // the meaning WebViewActivity gives them.
        val url = getString(R.string.general_organizing_event_url)
        startActivity(WebViewActivity.createIntent(requireContext(), url, null, true))
    }

    override fun onBannerClick(item: Community2) {
        // Generated directions are used without navOptions, unlike the routes in handleViewEvent.
        val directions = CommunityDirections.actionCommunityDetails(item.id)
        findNavController().navigate(directions)
    }

    override fun onJoinClick() {
        val directions = CommunityDirections.actionNoArgs()
        findNavController().navigate(directions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before the root is returned, so getToolbar works in
        // onViewCreated.
        return FragmentCommunityListBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a details screen.
        viewModel.onEventJoined()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar().title = getString(R.string.community_list_title)
        // Observing with viewLifecycleOwner removes the observer with the view, so a recreated
        // view does not add a duplicate.
        viewModel.navigation.observe(viewLifecycleOwner) { handleViewEvent(it) }
    }

    private fun handleViewEvent(event: CommunityNavigation) {
        when (event) {
            is CommunityNavigation.OpenCommunity -> navigateToCommunityDetails(event.communityId)
            is CommunityNavigation.OpenPendingCommunity -> navigateToEventDetails(event.communityId)

        }
    }

    private fun navigateToCommunityDetails(communityId: String) {
        val bundle = CommunityDetailsArgs(communityId).toBundle()
        // Navigates by destination id with a bundle built from the generated args class.
        findNavController().navigate(R.id.communityDetailsFragment, bundle, navOptions.build())
    }

    private fun navigateToEventDetails(eventId: String) {
        val bundle = EventFragmentArgs(eventId).toBundle()
        findNavController().navigate(R.id.eventFragment, bundle, navOptions.build())
    }
}
