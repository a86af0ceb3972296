/*
 * Pages company search results for the join screen and runs the join request. Each page comes from
 * fetchCompany with the current query and cursor and is mapped to CompanyEntry rows, with empty
 * companies dropped. While a page loads, Empty placeholder rows are appended, and they are removed
 * when real items arrive. joinCompany records the chosen company, posts isJoining, and then posts
 * either joined or an error message.
 */
package com.dravono.apps.feature.people.company

import com.dravono.apps.android.coreapi.type.Core_CompanyUserStatus
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.list.BasePagingViewModel
import com.dravono.apps.core.ui.model.Company
import util.repeat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.pagination.CursorPaginatedListResponse
import com.dravono.apps.android.coreapi.fragment.Company as CompanyFragment

class JoinCompanyViewModel(
    private val userRepository: ContactRepository
) : BasePagingViewModel<CompanyItem, JoinCompanyViewState>() {

    override val initialState = JoinCompanyViewState()

    var selectedCompany: Company? = null
        private set
    var searchQuery: String? = null
        private set

    fun updateSearchQuery(query: String?) {
        searchQuery = query
        onEventJoined()
    }

    override fun onNextPageStart() {
        super.onNextPageStart()

        var currentItems = state.items
        // Placeholders are added only when the list doesn't already end with one, so repeated page
        // starts don't stack them. A reload adds 7 and a later page adds 1.
        if (currentItems.lastOrNull() !is Empty) {
            currentItems = currentItems + Empty.repeat(if (isReloading()) 7 else 1)
        }
        postState(state.copy(items = currentItems, isRefreshing = isReloading()))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.logError(throwable, "Error fetching companies")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(isRefreshing = false, errorMessage = message))
    }

    override fun submitItems(items: List<CompanyItem>) {
        // Drops the placeholders and builds a fresh state from the items alone, so every other
        // field takes its JoinCompanyViewState default.
        val filteredItems = items.filterNot { it is Empty }
        postState(JoinCompanyViewState(items = filteredItems))
    }

    override fun createNextPageSource(): Observable<CursorPaginatedListResponse<CompanyItem>> =
        if (searchQuery.isNullOrBlank()) {
            Observable.just(CursorPaginatedListResponse.empty())
        } else {
            userRepository.fetchCompany(
                searchQuery,
                nextCursor
            ).map(::joinCompanyList)
        }

    private fun joinCompanyList(companies: CursorPaginatedListResponse<CompanyFragment>): CursorPaginatedListResponse<CompanyItem> {

        return companies.mapNotNull { company ->
            val companyItem = CompanyEntry(company.toCompany())
            // Companies whose isEmpty is true are left out of the page.
            if (!companyItem.value.isEmpty)
 companyItem else null
        }
    }

    fun joinCompany(company: Company) {
        selectedCompany = company
        postState(state.copy(isJoining = true))
        // Runs on the IO scheduler; on completion, joined is set, which the fragment turns into a
        // toast and a move back.
        userRepository.deleteCompany(company.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onJoinError,
                onComplete = { postState(state.copy(isJoining = false, joined = true)) }
            )
    }

    override fun onItemsInserted(position: Int, count: Int) {}

    private fun onJoinError(e: Throwable) {
        Logger.logError(e, "Error joining company")
        val message = exceptionHandler.getErrorMessage(e)
        postState(state.copy(isJoining = false, errorMessage = message))
    }

    /**
     * Null tags are dropped before each is wrapped in TextTag; isAdmin is true only for the ADMIN
     * status.
     */
    private fun CompanyFragment.toCompany(): Company = Company(
        companyId = this.id,
        name = this.name,
        description = this.description,
        website = this.websiteUrl,
        industry = this.industry,
        logoUrl = this.logoUrl,
        size = this.size,
        tags = this.tags?.filterNotNull()?.map { TextTag(it)
 },
        isAdmin = this.userStatus == Core_CompanyUserStatus.ADMIN
    )
}
