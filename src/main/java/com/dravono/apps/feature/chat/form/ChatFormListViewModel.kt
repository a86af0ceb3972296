/*
 * Loads the chat forms of one session page by page and lets the user submit replies to them. While
 * a reset is loading, two placeholder items stand in the list. Arriving pages and page errors
 * remove them. Submitting a reply first marks the form as loading. The mutation result then
 * replaces forms by id, and on failure the form is put back with an error message.
 */
package com.dravono.apps.feature.chat.form

import app.pagination.CursorPaginatedListResponse
import logging.Logger
import com.dravono.apps.android.coreapi.AddReplyToFormMutation
import com.dravono.apps.android.coreapi.FormsQuery
import com.dravono.apps.android.coreapi.type.Core_ReplyFormFieldInput
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.list.SimplePagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import forms.FormBase
import forms.ItemizedForm
import forms.ItemsForm
import forms.ModelBase
import forms.Placeholder
import forms.SingleSelectForm

class ChatFormListViewModel(
    private val mapper: FormMapper
) : SimplePagingViewModel<ModelBase>() {

    /**
     * Must be set through setSessionId before the first page is requested, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String

    // Never changed, so deduplication stays off.
    private var isPaginationEnabled = false

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    public override fun createNextPageSource(): Observable<CursorPaginatedListResponse<ModelBase>> =
        eventsRepository.getForms(sessionId, nextCursor)
            .map(::mapFormsPage)

    override fun onNextPageStart() {
        super.onNextPageStart()
        // The minus operator removes only the first Placeholder, so of the two added by onReset
        // one stays until mergeItems or onPageError filters it out.
        val currentState = state
        postState(
            currentState.copy(
                items = currentState.items - Placeholder
            )
        )
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching forms!")
        // On failure every placeholder is dropped and refreshing stops, while the items already
        // loaded are kept.
        val error = exceptionHandler.getErrorMessage(throwable)

        val currentState = state
        postState(
            currentState.copy(
                items = currentState.items.filter { it !is Placeholder },
                isRefreshing = false,
                errorMessage = error
            )
        )
    }

    override fun onReset() {
        super.onReset()
        postState(
            SimplePagingState(
                items = listOf(Placeholder, Placeholder),
                isRefreshing = true
            )
        )
    }

    /**
     * Only checked items become reply inputs, each paired with its parent field id.
     */
    fun submitReply(form: ItemsForm) {
        val replies = form.items
            .filter { it.isChecked }
            .map {
                Core_ReplyFormFieldInput(it.parentFieldId, it.id)
            }
        // With nothing checked, no loading state is shown and no request is sent.
        if (replies.isEmpty()) return

        val currentState = state
        val loadingForm = form.withLoading(true)
        val newState = currentState
            .copy(
                items = currentState.items.map {
                    // Only the ItemsForm whose id matches is swapped for its loading copy; every
                    // other item is left as it is.
                    if (it is ItemsForm && it.id == form.id) {
                        loadingForm
                    } else {
                        it
                    }
                },
                errorMessage = null
            )
        postState(newState)

        eventsRepository.addReplyToForm(form.id, replies)
            .observeOn(schedulerProvider.io)
            .map { mapReplyForm(it) }
            .subscribeBy(
                onError = { showReplyError(it, form) },
                onSuccess = ::onReplySubmitted
            )

    }

    // Placeholders are never kept when pages are merged.
    override fun mergeItems(current: List<ModelBase>, new: List<ModelBase>): List<ModelBase> =
        super.mergeItems(current, new).filter { it !is Placeholder }

    override fun isDedupEnabled(): Boolean = isPaginationEnabled

    override fun onItemsInserted(start: Int, count: Int) {
    }

    private fun mapFormsPage(data: FormsQuery.Data): CursorPaginatedListResponse<ModelBase> =
        data.core_planning.forms.let { item ->
            val forms = item.nodes
                .map {
                    // One form node can map to several list items, which are flattened in order.
                    mapper.toForms(it.fragments.formFragment)
                }.flatten()
            item.pageInfo.fragments.pageInfoBis.toPagedResultBis(forms, item.totalCount)
        }

    private fun showReplyError(throwable: Throwable, formItem: ItemsForm) {
        Logger.d(throwable, "Error replying to form: $formItem")
        val error = exceptionHandler.getErrorMessage(throwable)

        // Only a SingleSelectForm has its checks cleared; any other form is restored as passed in.
        // Either way the restored item derives from the argument, not from loadingForm.
        val formUpdated = (formItem as? SingleSelectForm)?.copy(
            items = formItem.items.map { it.copy(isChecked = false) }
        ) ?: formItem

        val currentState = state
        val newState = currentState
            .copy(
                items = currentState.items.map {
                    if (it is ItemizedForm && it.id == formUpdated.id) {
                        formUpdated
                    } else {
                        it
                    }
                },
                errorMessage = error
            )

        postState(newState)
    }

    private fun onReplySubmitted(replies: List<FormBase>) {
        val items = state.items.toMutableList()
        // Replies are matched by id: a match is replaced in place and anything unmatched is
        // appended, so for items [A, B] and replies [B', C] the result is [A, B', C].
        replies.forEach { reply ->
            val pos = items.indexOfFirst { it is FormBase && it.id == reply.id }
            if (pos >= 0) {
                items[pos] = reply
            } else {
                items.add(reply)
            }
        }
        val newState = state
            .copy(
                items = items,
                errorMessage = null
            )

        postState(newState)
    }

    /**
     * Maps the form returned by the mutation into list items, possibly more than one.
     */
    private fun mapReplyForm(data: AddReplyToFormMutation.Data) =
        mapper.toForms(data.reply.form.fragments.formFragment)
}
