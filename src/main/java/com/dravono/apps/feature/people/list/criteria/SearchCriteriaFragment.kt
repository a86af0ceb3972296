/*
 * Lets the user add text search criteria, with autocomplete suggestions, and remove them by
 * tapping their tags. MatchmakingCriteriaViewModel owns the criteria. Its SimplePagingState drives
 * the tag list and the refresh spinner. onAttach creates the suggestion adapter and autocomplete
 * manager and triggers the first refresh, before any view exists. onViewCreated then wires the
 * views. Suggestion taps, the search button and the keyboard send action all funnel through
 * submitQuery, while tag taps call removeCriteria. The manager is attached to the text field in
 * setupAutocomplete and detached in onDestroyView.
 */
package com.dravono.apps.feature.people.list.criteria

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.dravono.apps.core.ui.utils.autocomplete.SuggestionAdapter
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentSearchCriteriaBinding
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.datetime.toColorStateList
import app.ui.adapter.SpacingItemDecoration
import app.ui.tags.TagAdapter
import theme.ColorScheme

/**
 * Fragment for searchbar and tags page.
 */
class SearchCriteriaFragment :
    BaseStateFragment<SimplePagingState<TextTag>, MatchmakingCriteriaViewModel>() {

    /**
     * This is created once per attach but attached and detached once per view, so it outlives
     * recreated views.
     */
    private lateinit var autocompleteManger: AutocompleteManager

    /**
     * The button check uses the raw text length, while submitQuery uses the trimmed length. So "a
     * " enables the button, but submitting it does nothing.
     */
    private val minQueryLength = 2

    private lateinit var adapter: SuggestionAdapter

    private val tagsAdapter: TagAdapter = TagAdapter(
        layout = R.layout.item_search_criteria_tag
    )

    /**
     * The binding is only usable between onCreateView and view destruction.
     */
    private var binding: FragmentSearchCriteriaBinding by viewBinding()

    override fun createViewModel(): MatchmakingCriteriaViewModel =
        ViewModelProvider(this, viewModelFactory)[MatchmakingCriteriaViewModel::class.java]

    /**
     * Each render replaces the whole tag list with the state's items.
     */
    override fun renderContent(state: SimplePagingState<TextTag>) {
        binding.swipeRefresh.isRefreshing = state.isRefreshing
        tagsAdapter.setItems(state.items)
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // adapter is set in onAttach. Reaching this line earlier throws
        // UninitializedPropertyAccessException.
        adapter.setColoring(coloring)
        tagsAdapter.setColoring(coloring)
        binding.swipeRefresh.applySwipeRefreshColoring(coloring)
        binding.searchButton.backgroundTintList = coloring.primaryColor.toColorStateList()
        binding.editText.applyEditTextColoring(coloring)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        adapter = SuggestionAdapter(context)
        autocompleteManger = AutocompleteManager(viewModel)
        // Loading starts at attach time, and swipe-to-refresh repeats the same call.
        viewModel.refreshCriteria()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSearchCriteriaBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The manager is detached before super.onDestroyView, so it lets go of the text field
        // ahead of the base teardown.
        autocompleteManger.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ErrorListener)?.showError(getString(R.string.matching_edit_looking_for))

        // The button starts disabled and is enabled only by the debounced listener in
        // setupAutocomplete.
        binding.searchButton.isEnabled = false

        setupAutocomplete()

        binding.recyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.recyclerView.adapter = tagsAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(view.context, 8f, 8f, 8f, 8f))

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshCriteria()
        }

        // A tap on a tag removes that criterion. The second callback argument is ignored.
        tagsAdapter.setItemClickListener { tag: TextTag, _ ->
            viewModel.removeCriteria(tag)
        }
    }

    private fun submitQuery(query: String) {
        // For example, "  ab " trims to "ab" and passes, while " a " trims to "a" and returns
        // early.
        query.trim().takeIf { it.length >= minQueryLength } ?: return
        // The field is cleared only for accepted input, so rejected text stays for editing.
        binding.editText.setText(null)
        viewModel.addCriteria(query.trim())
    }

    private fun setupAutocomplete() {
        autocompleteManger.attach(binding.editText, adapter)
        binding.editText.setAdapter(adapter)

        binding.editText.addDebouncedTextListener {
            binding.searchButton.isEnabled = it.length >= minQueryLength
        }
        binding.editText.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            submitQuery(item)
        }
        binding.searchButton.setOnClickListener {
            submitQuery(binding.editText.text.toString())
        }
        // Only IME_ACTION_SEND submits. Returning false leaves the action unconsumed, so the
        // keyboard's default handling still runs.
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitQuery(binding.editText.text.toString())
            }
            false
        }
    }
}
