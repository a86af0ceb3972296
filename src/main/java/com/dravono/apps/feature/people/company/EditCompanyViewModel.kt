/*
 * Saves a company from an edit screen and publishes each step as an EditCompanyViewState.
 * saveCompany picks update or create from the company's exists flag. Both paths first upload a
 * pending logo from imageUri, then build a GraphQL input from the resulting company and send it
 * through the repository. One disposable holds the current save, so a new save cancels the one
 * before it. leaveCompany blocks the UI, refreshes contacts and navigates back when that
 * completes, and getSuggestions supplies tag names for autocomplete.
 */
package com.dravono.apps.feature.people.company

import android.net.Uri
import com.apollographql.apollo.api.Input as GraphQLInput
import logging.Logger
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeCompletable

class EditCompanyViewModel(private val userRepository: ContactRepository)
	: StateViewModel<EditCompanyViewState>()
	, AutocompleteManager.SuggestionSource {

	/**
	 * Holds the running save subscription; each save disposes it first, so only the latest save
	 * posts its result.
	 */
	private var disposable: Disposable? = null
	lateinit var company: Company

	/**
	 * A pending logo to upload on the next save; it is cleared once an upload succeeds, so a later
	 * save does not upload it again.
	 */
	var imageUri: Uri? = null

	init {
		// The screen starts in IDLE before any call is made.
		postState(EditCompanyViewState(EditCompanyViewState.State.IDLE))
	}

	fun saveCompany(company : Company) {
		this.company = company
		if (company.exists) updateCompany(company) else createCompany(company)
	}

	fun leaveCompany() {
		postState(EditCompanyViewState(EditCompanyViewState.State.UI_BLOCKED))
		userRepository.refreshContacts()
			.subscribeOn(schedulerProvider.ioScheduler)
			.subscribeCompletable({ onLeaveCompanyError(it) },
				{ onCompanyLeft() })
	}

	private fun onLeaveCompanyError(e: Throwable) {
		Logger.d(e, "Error leaving company")
		val message = exceptionHandler.getErrorMessage(e)
		// State defaults to IDLE here, so only errorMessage tells this apart from an idle state.
		postState(EditCompanyViewState(errorMessage = message))
	}

	fun updateCompany(company : Company) {
		this.company = company
		// Without a companyId the company is recorded but nothing is sent and no state is posted.
		if (company.companyId == null) return
		postState(EditCompanyViewState(EditCompanyViewState.State.UPDATING))
		disposable?.dispose()
		disposable = uploadLogoIfNeeded(company)
			.subscribeOn(schedulerProvider.ioScheduler)
			.flatMapCompletable { b ->
				val tags = b.tags?.map { t -> t.value } ?: listOf()
				b.run {
					val companyInput = Core_CompanyInput(
						GraphQLInput.optional(b.name), GraphQLInput.optional(b.description), GraphQLInput.optional(b.industry),
						GraphQLInput.optional(b.logoUrl), GraphQLInput.optional(b.website), GraphQLInput.optional(b.size),
						GraphQLInput.optional(tags))
					userRepository.updateCompany(companyInput)
				}
			}.subscribeCompletable({ showUpdateError(it, "Error updating company") },
				{ onCompanyUpdated() })
	}

	fun createCompany(company: Company) {
		this.company = company
		// Creation posts UI_BLOCKED instead of UPDATING, and success posts NAVIGATE_BACK instead
		// of UPDATED.
		postState(EditCompanyViewState(EditCompanyViewState.State.UI_BLOCKED))
		disposable?.dispose()
		disposable = uploadLogoIfNeeded(company)
			.subscribeOn(schedulerProvider.ioScheduler)
			.flatMapCompletable { res ->
				val tags = res.tags?.map { t -> t.value } ?: listOf()
				res.run {
					// A null name makes name!! throw inside the mapper; RxJava passes that to the
					// error callback, which posts UPDATE_ERROR.
					val companyInput = Core_CompanyCreateInput(name!!,
						GraphQLInput.optional(res.description), GraphQLInput.optional(res.industry),
						GraphQLInput.optional(res.logoUrl), GraphQLInput.optional(res.website), GraphQLInput.optional(res.size),
						GraphQLInput.optional(tags))
					userRepository.createCompany(companyInput)
				}
			}.subscribeCompletable({ showUpdateError(it, "Error updating company") },
				{ onCompanyCreated() })
	}

	/**
	 * Returns the company unchanged when no image is pending. Otherwise it uploads the image and
	 * copies the returned URL into logoUrl before the save runs.
	 */
	private fun uploadLogoIfNeeded(company: Company) : Single<Company> {
		if (imageUri == null) return Single.just(company)
		return userRepository.uploadImage(imageUri!!)
			.map { company.copy(logoUrl = it) }
			.doOnSuccess { company ->
				this.company = company.copy(logoUrl = company.logoUrl)
				imageUri = null
			}
	}

	override fun getSuggestions(text: String): Observable<List<String>> {
		// The repository result becomes a Flowable keeping only the latest value, then an
		// Observable through its Publisher.
		return Observable.fromPublisher(userRepository.searchTagNames(text).toFlowable(BackpressureStrategy.LATEST))

	}

	private fun onCompanyCreated() {
		postState(EditCompanyViewState(EditCompanyViewState.State.NAVIGATE_BACK))
	}

	private fun onCompanyLeft() {
		postState(EditCompanyViewState(EditCompanyViewState.State.NAVIGATE_BACK))
	}

	private fun showUpdateError(throwable: Throwable, message: String) {
		Logger.d(throwable, message)
		val errorMessage = exceptionHandler.getErrorMessage(throwable)
		// Failed creates and updates both end in UPDATE_ERROR, with the message the exception
		// handler derives.
		postState(EditCompanyViewState(EditCompanyViewState.State.UPDATE_ERROR, errorMessage))
	}

	private fun onCompanyUpdated() {
		postState(EditCompanyViewState(EditCompanyViewState.State.UPDATED))
	}

}
