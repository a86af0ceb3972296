/*
 * Renders the list of filters, a results button and a search banner, and forwards user edits to
 * the presenter. Filter item changes from the adapter go to updateFilter. Search text from the
 * toolbar SearchView is debounced by 500 ms and sent to updateSearch as unsubmitted, then sent
 * again as submitted when the field loses focus. Each render pushes the checked item names into
 * the communicator, which the host must assign before the fragment attaches, because onAttach
 * hands it to the presenter. The host also steers the search action through the optional expand,
 * collapse and clear callbacks.
 */
package com.dravono.apps.core.ui.base.filter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import com.jakewharton.rxbinding4.appcompat.SearchViewQueryTextEvent
import com.jakewharton.rxbinding4.appcompat.queryTextChangeEvents
import com.dravono.apps.core.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.filter.FilterCommunicator.Search
import com.dravono.apps.core.ui.base.filter.adapter.FilterAdapter
import app.datetime.fadeInText
import app.datetime.hideKeyboard
import app.datetime.localized as localizedNumber
import app.filter.Filter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_filter.*
import logging.Logger
import theme.ColorScheme

class FilterFragment : BaseStateFragment<FilterFragmentViewState, FilterPresenter>() {

    private val adapter = FilterAdapter()

    /**
     * When unset, the search action may always expand or collapse; a callback returning false
     * blocks it.
     */
    var collapseAllowed: (() -> Boolean)? = null
    var expandAllowed: (() -> Boolean)? = null
    var clearAction: (() -> Unit)? = null
    lateinit var communicator: FilterCommunicator

    /**
     * Latest text seen from the SearchView; compared with the communicator's stored query when the
     * menu is rebuilt, and reused when focus is lost.
     */
    private var query: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.attach(communicator)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.fragment_filter_toolbar, menu)

        // If a non-blank stored query differs from the last typed text, the search item is
        // triggered and filled with that query without submitting it, for example after
        // invalidateOptionsMenu recreates the menu.
        communicator.searchState.value?.run {
            if (!query.isNullOrBlank() && query != this@FilterFragment.query) {
                menu.performIdentifierAction(R.id.search, 0)
                view?.hideKeyboard()

                (menu.findItem(R.id.search)?.actionView as? SearchView)?.setQuery(query, false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.search -> true.also {
            setupSearchView(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filter_results.adapter = adapter
        (filter_results.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        filter_results.layoutManager = LinearLayoutManager(context)
        adapter.itemUpdateListener = { applyFilterUpdate(it) }

        showButton.setOnClickListener { onClearSearchClicked(it) }
        search_close.setOnClickListener { hideSearchLayout(view) }
    }

    private fun applyFilterUpdate(filter: Filter) {
        Logger.log("Filter updated: $filter")
        viewModel.updateFilter(filter)
    }

    private fun setupSearchView(item: MenuItem) {
        (item.actionView as? SearchView)?.run {
            // Emits only after 500 ms without new text, then delivers on the main thread so the
            // views can be touched.
            queryTextChangeEvents()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = ::onSearchUpdated)

            setOnQueryTextFocusChangeListener(::onSearchFocusChanged)
        }
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return expandAllowed?.invoke() ?: true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                return collapseAllowed?.invoke() ?: true
            }
        })
    }

    private fun submitQuery() {
        viewModel.updateSearch(query ?: "", true)
    }

    /**
     * On submit the keyboard is hidden and the root view requests focus, which can take focus from
     * the SearchView and so trigger submitQuery through onSearchFocusChanged.
     */
    private fun onSearchUpdated(event: SearchViewQueryTextEvent) {
        query = event.queryText.toString()
        if (event.isSubmitted) {
            view?.hideKeyboard()
            view?.requestFocus()
        }
        viewModel.updateSearch(query.orEmpty(), false)
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            submitQuery()
        }
    }

    private fun onClearSearchClicked(it: View) {
        clearAction?.invoke()
    }

    /**
     * Unlike hideSearch, this clears the search by writing an empty, unsubmitted state straight to
     * the communicator instead of going through the presenter; invalidating the menu then rebuilds
     * it with no query to restore.
     */
    private fun hideSearchLayout(view: View?) {
        (view as? ViewGroup)?.run {
            TransitionManager.beginDelayedTransition(this)
        }

        searchLayout.visibility = View.GONE
        communicator.searchState.accept(Search(null, false))
        activity?.invalidateOptionsMenu()
    }

    override fun renderContent(viewState: FilterFragmentViewState) {
        adapter.setItems(viewState.filters)

        emptyView.isVisible = viewState.filters.isEmpty()
        content.isVisible = viewState.filters.isNotEmpty()

        // Counts above 500 are capped for display, e.g. 812 shows as the localized 500 followed by
        // "+".
        val count = if (viewState.resultsCount > 500) {
            500.localizedNumber(context) + "+"
        } else {
            viewState.resultsCount.localizedNumber(context)
        }
        val label = getString(R.string.show_results_with_count, count)
        // Fading only when the label changes keeps repeated renders from replaying the animation.
        if (showButton.text != label) {
            showButton.fadeInText(label)
        }

        // The checked item names of all filters, in filter order, are flattened into one list.
        communicator.selectedValues.accept(viewState.filters
                .map { it.checkedItems.map { it.name } }
                .flatten()
        )

        search_label.text =
                getString(R.string.you_are_searching, viewState.query)
        // The banner shows only for a non-blank query.
        searchLayout.isVisible = !viewState.query.isNullOrBlank()
                && viewState.query?.isNotEmpty() == true
    }

    fun hideSearch() {
        (view as? ViewGroup)?.run {
            TransitionManager.beginDelayedTransition(this)
        }

        searchLayout.visibility = View.GONE
        viewModel.clearSearch()
        activity?.invalidateOptionsMenu()
    }

    fun requestSearchFocus() {
        view?.hideKeyboard()
        view?.requestFocus()
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        adapter.setColoring(coloring)
        showButton.backgroundTintList =
                ColorStateList.valueOf(coloring.primaryColor)
        emptyView.applyColoring(coloring)
    }

    companion object {
        fun newInstance() = FilterFragment()
    }

    override fun createViewModel(): FilterPresenter {
        return ViewModelProviders.of(this, viewModelFactory)[FilterPresenter::class.java]
    }
}
