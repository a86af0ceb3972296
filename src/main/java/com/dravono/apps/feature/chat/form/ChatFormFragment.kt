/*
 * Shows the forms of one planning session as a list, using the shared list fragment base for
 * paging and empty states. The planning id comes in through the arguments set by newInstance. It
 * is handed to the view model when the fragment attaches, and the first page is requested right
 * after. Each form change reported by a row is passed to the view model as a reply.
 */
package com.dravono.apps.feature.chat.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import app.datetime.getColorCompat
import forms.ItemsForm
import forms.ModelBase

class ChatFormFragment : BaseListFragment<ModelBase, SimplePagingState<ModelBase>, ChatFormListViewModel>(), ChatFormAdapter.FormCallbacks {

    private val adapter = ChatFormAdapter(this)
    /**
     * Read once on first use; requireArguments and the !! throw if the fragment was not made
     * through newInstance.
     */
    private val planningId: String by lazy { requireArguments().getString(KEY_PLANNING_ID)!! }

    override fun hideEmptyView() {
        // The error and no-results states share one empty group, which is looked up on each call,
        // so the view must already exist.
        view!!.findViewById<View>(ChatResourceIds.emptyGroup).visibility = View.GONE
    }

    override fun showErrorState() {
        view!!.findViewById<View>(ChatResourceIds.emptyGroup).visibility = View.VISIBLE
    }

    override fun showNoResults() {
        view!!.findViewById<View>(ChatResourceIds.emptyGroup).visibility = View.VISIBLE
    }

    override fun createViewModel(): ChatFormListViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(ChatFormListViewModel::class.java)
    }

    override fun createAdapter(): ChatFormAdapter {
        return adapter
    }

    override fun onFormChanged(form: ItemsForm) {
        viewModel.submitReply(form)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The session id is set before loadNextPage is called, and loading starts at attach rather
        // than once the view exists.
        viewModel.setSessionId(planningId)
        viewModel.loadNextPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ChatLayouts.fragment_forms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(requireContext().getColorCompat(ChatColors.background_color))
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
    }

    companion object Factory {
        fun newInstance(planningId: String): ChatFormFragment =
            ChatFormFragment().apply {
                arguments = bundleOf(KEY_PLANNING_ID to planningId)
            }
    }
}

private const val KEY_PLANNING_ID = "planning_id"
