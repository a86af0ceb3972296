/*
 * Edits one TagsEdit row as a wrapping list of removable tags plus an autocomplete input. On bind,
 * the tags are loaded from the item. Adding a tag (by picking a suggestion or sending typed text)
 * or tapping a tag to remove it changes the local tag adapter. A copy of the item with the new tag
 * values is then written back to EditAdapter. AutocompleteManager calls getSuggestions on this
 * holder; it is attached on each bind and detached on unbind.
 */
package com.dravono.apps.android.ui.edit

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.dravono.apps.core.ui.utils.autocomplete.SuggestionAdapter
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.viewHolderContext as context
import app.datetime.getColorCompat
import app.datetime.showSoftKeyboard
import io.reactivex.rxjava3.core.BackpressureStrategy

import app.contacts2.TagsEdit
import app.errors.ViewIds
import app.ui.tags.TagAdapter
import theme.ColorScheme

class TagsHolder(
    view: View,
    private val parentAdapter: EditAdapter
) : BaseViewHolder<TagsEdit>(view), AutocompleteManager.SuggestionSource {

    private val titleView: TextView = view.findViewById(ViewIds.titleView)
    private val tagsList: RecyclerView = view.findViewById(ViewIds.recyclerView)
    private val editText: AutoCompleteTextView = view.findViewById(ViewIds.tagInput)
    private val separator: View = view.findViewById(ViewIds.separator)
    private val tagAdapter = TagAdapter(R.layout.item_tag_removable)
    private val tagColor = context.getColorCompat(R.color.azure)
    private val autoCompletePresenter = AutocompleteManager(this)
    private val suggestionAdapter = SuggestionAdapter(context)

    init {
        tagsList.apply {
            adapter = tagAdapter
            layoutManager = FlexboxLayoutManager(this@TagsHolder.context)
            addItemDecoration(SpacingItemDecoration(this@TagsHolder.context, 8f, 8f, 8f, 8f))
        }
        editText.setOnItemClickListener { _, _, position, _ ->
            val hint = suggestionAdapter.getItem(position) ?: return@setOnItemClickListener
            addTag(hint)
        }
        editText.setOnEditorActionListener { _, actionId, _ ->
            val value = editText.text.toString()
            // Typed text needs at least two characters: "a" is ignored, while "ab" becomes a tag.
            // Returning false leaves the editor action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEND && value.length > 1) {
                addTag(value)
            }
            false
        }
        // Tapping a tag removes it, then the remaining values are written back to the parent list.
        tagAdapter.setItemClickListener { _, position ->
            tagAdapter.removeItem(tagAdapter.items[position])
            syncTagsFrom(item)
        }
    }

    private fun addTag(value: String) {
        val tag = createTag(value)
        tagAdapter.addItem(tag)
        editText.setText("")
        syncTagsFrom(item)
    }

    /**
     * The copy keeps every field of the bound item except tags, which become the values now held
     * by tagAdapter.
     */
    private fun syncTagsFrom(item: TagsEdit) {
        parentAdapter.replaceItem(item.copy(tags = tagAdapter.items.map { it.value }), adapterPosition)
    }

    private fun createTag(value: String) = TextTag(value, tagColor)

    /**
     * Returns an empty list when no hint provider is set or the item has no hint source. Otherwise
     * the provider's RxJava 3 stream is bridged through a Flowable into the RxJava 2 type the
     * manager expects, keeping only the latest value under backpressure.
     */
    override fun getSuggestions(text: String): io.reactivex.Observable<List<String>> {
        val provider = parentAdapter.hintProvider ?: return io.reactivex.Observable.just(emptyList())
        val hintSource = item.hintSource ?: return io.reactivex.Observable.just(emptyList())
        return io.reactivex.Observable.fromPublisher(provider.invoke(text, hintSource).toFlowable(BackpressureStrategy.LATEST))
    }

    override fun onUnbind() {
        super.onUnbind()
        autoCompletePresenter.detach()
    }

    override fun bind(item: TagsEdit, coloring: ColorScheme) {
        super.bind(item, coloring)
        titleView.text = item.title
        if (item.isFocused) {
            editText.showSoftKeyboard()
        }
        editText.hint = item.hint
        // A null tag list is shown as no tags.
        tagAdapter.setItems(item.tags?.map(this::createTag).orEmpty())
        separator.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE

        autoCompletePresenter.attach(editText, suggestionAdapter)
        editText.setAdapter(suggestionAdapter)
        suggestionAdapter.setColoring(coloring)
        editText.applyEditTextColoring(coloring)
    }
}
