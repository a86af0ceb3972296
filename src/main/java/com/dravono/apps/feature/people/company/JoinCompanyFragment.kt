/*
 * Screen for finding and joining a company. Search text is passed to JoinCompanyViewModel, whose
 * paged results appear through CompanyAdapter, and tapping a company opens a confirmation dialog
 * that starts the join. renderContent reacts to each state: a finished join shows a toast and
 * navigates back, a running join shows a progress dialog, and an empty list with no query shows an
 * explanation.
 */
package com.dravono.apps.feature.people.company

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.ErrorListener as ToolbarTitleHolder
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentJoinCompanyBinding
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.datetime.hideKeyboard
import app.datetime.showToast
import theme.ColorScheme

class JoinCompanyFragment : BaseListFragment<CompanyItem, JoinCompanyViewState, JoinCompanyViewModel>() {

    /**
     * Kept in a field so applyColoring and the click listener reach the same instance that
     * createAdapter hands to the base list.
     */
    private val adapter = CompanyAdapter()

    override fun createAdapter() = adapter

    override val noResultsTitle = R.string.no_results_title
    override val noResultsMessage = R.string.no_results_message
    override val errorTitle = R.string.error_title
    override val errorMessage = R.string.error_message

    private var progressDialog: MessageDialogFragment? = null
    private var binding: FragmentJoinCompanyBinding by viewBinding()

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(JoinCompanyViewModel::class.java)

    override fun renderContent(state: JoinCompanyViewState) {
        super.renderContent(state)

        // Returns early so neither the progress dialog nor the explanation is touched after
        // navigating away.
        if (state.joined) {
            val message = getString(R.string.joined_message, viewModel.selectedCompany?.name.toString())
            context?.showToast(message)
            findNavController().navigateUp()
            return
        }

        // The dialog reference is kept so that the state clearing isJoining can dismiss it and
        // drop it.
        if (state.isJoining) {
            progressDialog = MessageDialogFragment.newMinimalInstance()
            progressDialog?.show(childFragmentManager, null)
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
        // With no query the view model returns an empty page, so an empty list here means nothing
        // has been searched yet. In that case the base empty view is hidden and the explanation is
        // shown in its place. Any query, or any item, hides the explanation.
        if (viewModel.searchQuery.isNullOrBlank() && state.items.isEmpty()) {
            hideEmptyView()
            binding.explanation.isVisible = true
        } else {
            binding.explanation.isVisible = false
        }
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        adapter.coloring = coloring
        // Two aliases of the same extension name are told apart by receiver type, styling the
        // refresh indicator and the search field.
        swipeRefresh.applySwipeRefreshColoring(coloring)
        binding.search.applyEditTextColoring(coloring)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentJoinCompanyBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update the default title bar message
        (activity as? ToolbarTitleHolder)?.showError(getString(R.string.common_my_company))


        // Passing null opens the editor with no company to edit.
        binding.button.setOnClickListener {
            findNavController().navigate(CompanyDirections.actionEditCompany(null))
        }

        binding.search.addDebouncedTextListener(1000L) {
            viewModel.updateSearchQuery(it.toString())
        }
        // Returning true marks the editor action as handled, so it only hides the keyboard and
        // starts no search.
        binding.search.setOnEditorActionListener { _, _, _ ->
            binding.search.hideKeyboard()
            true
        }
        // Empty rows are shimmer placeholders, so taps on them are ignored.
        adapter.setItemClickListener { companyItem, _ ->
            when (companyItem) {
                is CompanyEntry -> showJoinDialog(companyItem.value)
                is Empty -> Unit

            }
        }
    }

    /**
     * Does nothing when the fragment has no context; the join starts only from the positive
     * button.
     */
    private fun showJoinDialog(company: Company) {
        context?.let { context ->
            val message = getString(R.string.ask_join_company, company.name)
            StyledAlertDialogBuilder(context, coloring = appColoringManager.getColoring())
                .setTitle(R.string.positive_button)
                .setMessage(message)
                .setPositiveButton(R.string.positive_button) { dialog, _ ->
                    joinCompany(company)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.negative_button) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun joinCompany(company: Company) {
        viewModel.joinCompany(company)
    }
}
