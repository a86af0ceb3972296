/*
 * Loads the user's connections, turns each database row into a list entry, pairs the entries with
 * the cached tags, and filters and groups them for the screen state. setupStateThrottle posts an
 * empty state and then runs onEventJoined, which starts the load. refreshIfNeeded runs the load
 * again only when no load is in flight. Search and sort changes filter and group the kept contacts
 * and tags again without fetching them. Separate subscriptions delete removed connections from the
 * database and the shown list, deliver an export URL, and count offline scans.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.model.ConnectionState
import app.data.repository.DatabaseRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.contacts.grouping.ContactGrouper
import logging.Logger
import app.contacts.ConnectionContact
import app.contacts.ContactHeader
import app.contacts.ContactItem
import app.contacts.ContactTag
import app.contacts.ListItem
import app.contacts.UserContact
import app.scan.OfflineScan
import app.contact.db.Contact
import app.contact.db.ContactType
import app.contact.db.ContactTag as DbContactTag

class ContactsPresenter(
    preferencesManager: PreferencesManager,
    private val usersRepository: ContactRepository,
    private val utilityRepository: ScanRepository,
    private val db: DatabaseRepository,
) : StateViewModel<ContactsViewState>(),
    EventJoinAware {

    /**
     * True while a fetch or filter pass is subscribed; refreshIfNeeded reads it so it does not
     * start a second load.
     */
    private var isLoading = false
    private var reorderable = false
    /**
     * The last list posted by forwardContacts, which onFetchError posts again so an error keeps
     * the entries already shown.
     */
    private var items: List<ListItem> = emptyList()
    /**
     * The contacts and tags from the latest load are kept so search and sort changes can group
     * them again without fetching.
     */
    private var contacts: List<ContactItem> = emptyList()
    private var tags = ContactHeader(emptyList())
    private var offlineScansCount = 0

    private var searchQuery: String? = null
    /**
     * Built from the saved sort mode, falling back to NAME when no mode is saved.
     */
    private var sortGrouper: ContactGrouper<*> =
        (preferencesManager.contactsSortMode?.let { ContactSortMode.parse(it) } ?: ContactSortMode.NAME).grouper

    /**
     * The repository is read on the io scheduler, and each emitted list is mapped into entries on
     * the computation scheduler.
     */
    private fun fetchContacts(): Observable<List<ContactItem>> =
        usersRepository.getConnections()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.computationScheduler)
            .map(::mapUsersToContacts)

    private fun mapUsersToContacts(users: List<@JvmSuppressWildcards Contact>) =
        users.mapNotNull(::toContactItem)

    /**
     * USER rows become UserContact and CONTACT rows become ConnectionContact, and both receive the
     * same fields.
     */
    private fun toContactItem(contact: Contact): ContactItem =
        when (contact.type) {
            ContactType.USER -> UserContact(
                contact.id,
                contact.firstName,
                contact.lastName,
                contact.position,
                contact.company,
                contact.image,
                ConnectionState.fromState(contact.status),
                contact.connected,
                null,
            )
            ContactType.CONTACT -> ConnectionContact(
                contact.id,
                contact.firstName,
                contact.lastName,
                contact.position,
                contact.company,
                contact.image,
                ConnectionState.fromState(contact.status),
                contact.connected,
                null,
            )
        }

    private fun fetchTags(): Single<ContactHeader> =
        usersRepository.getCachedConnections()
            .map(::mapTagsToFilter)

    /**
     * Each cached tag's name fills both ContactTag arguments.
     */
    private fun mapTagsToFilter(list: List<@JvmSuppressWildcards DbContactTag>) =
        ContactHeader(list.map { ContactTag(it.name, it.name) })

    private fun filterContacts(
        tags: ContactHeader,
        contacts: List<ContactItem>,
        query: String?
    ): List<ListItem> {
        // A non-blank query is trimmed and matched, ignoring case, against the name, company or
        // position; a missing company or position counts as no match. For example, " acme "
        // matches a contact whose company is "ACME Corp".
        val filteredContacts: List<ContactItem> =
            if (!query.isNullOrBlank()) {
                val trimmedQuery = query.trim()
                contacts.filter {
                    it.name.contains(trimmedQuery, ignoreCase = true) ||
                        it.company?.contains(trimmedQuery, ignoreCase = true) ?: false ||
                        it.position?.contains(trimmedQuery, ignoreCase = true) ?: false
                }
            } else contacts

        // When nothing matches, grouping is skipped and the result is an empty list.
        return if (filteredContacts.isEmpty()) emptyList()
        else sortGrouper.group(tags, filteredContacts)
    }

    /**
     * Emits the id once the database delete completes, so onContactDeleted knows which entry to
     * drop.
     */
    private fun deleteContact(id: String) =
        db.deleteContact(id).toSingleDefault(id)

    private fun onContactDeleted(id: String) {
        val list = state.items.toMutableList()
        // Only the first ContactItem with this id is removed; an unknown id posts the list
        // unchanged.
        val item = list.firstOrNull { it is ContactItem && it.id == id }
        item?.apply(list::remove)
        postState(state.copy(items = list))
    }

    private fun onExportError(error: Throwable) {
        Logger.d(error, "Error exporting contacts!")
        val message = exceptionHandler.getErrorMessage(error)
        postState(state.copy(isLoading = false, message = null, errorMessage = message))
    }

    private fun onFetchError(error: Throwable) {
        Logger.d(error, "Error fetching contacts!")
        val message = exceptionHandler.getErrorMessage(error)
        // Builds a new state instead of copying one, so the loading flag, message and URL reset,
        // while the last items and the scan count are kept.
        postState(ContactsViewState(items, offlineScansCount = offlineScansCount, errorMessage = message))
    }

    private fun forwardContacts(contacts: List<ListItem>, reordered: Boolean) {
        items = contacts
        // reordered is false for fetched loads and true for search or sort passes.
        postState(
            state.copy(
                items = contacts,
                reordered = reordered,
                offlineScansCount = offlineScansCount,
            )
        )
    }

    private fun onOfflineScansCount(scans: List<OfflineScan>) {
        // The count is stored so the states built from scratch in onFetchError and onEventJoined
        // carry it.
        offlineScansCount = scans.size
        postState(state.copy(offlineScansCount = offlineScansCount, errorMessage = null))
    }

    private fun onOfflineScansError(error: Throwable) {
        Logger.d(error, "Error fetching contacts!")
        val message = exceptionHandler.getErrorMessage(error)
        postState(state.copy(errorMessage = message))
    }

    private fun onContactsExported(url: String) {
        postState(state.copy(isLoading = false, contactUrl = url))
    }

    // Use cases

    fun exportContacts() {
        // The value emitted by fetchUserId is posted as contactUrl; an error clears the loading
        // flag and shows the message.
        usersRepository.fetchUserId()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(::onExportError, ::onContactsExported)
    }

    fun loadOfflineScansCount() {
        utilityRepository.getScans()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(::onOfflineScansError, ::onOfflineScansCount)
    }

    override fun isDedupEnabled(): Boolean = reorderable

    override fun setupStateThrottle() {
        super.setupStateThrottle()

        setStateImmediate(ContactsViewState(emptyList()))

        onEventJoined()

        // Each deleted-connection id is removed from the database on the io scheduler, then from
        // the shown list on the main scheduler.
        usersRepository.observeDeletedConnections()
            .observeOn(schedulerProvider.ioScheduler)
            .flatMapSingle(::deleteContact)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onNext = ::onContactDeleted)
            .apply(::track)
    }

    override fun onEventJoined() {
        clearDisposables()

        // Keeps the items already shown while marking the state as loading.
        postState(ContactsViewState(state.items, isLoading = true, offlineScansCount = offlineScansCount))

        // Every contacts emission fetches the cached tags again and pairs them with it, so the
        // tags follow each update.
        fetchContacts()
            .flatMapSingle { contacts -> fetchTags().map { contacts to it } }
            .map {
                // Stored before grouping so that later search or sort changes work on the newest
                // data.
                this@ContactsPresenter.contacts = it.first
                this@ContactsPresenter.tags = it.second
                filterContacts(this@ContactsPresenter.tags, this@ContactsPresenter.contacts, searchQuery)
            }
            .observeOn(schedulerProvider.mainScheduler)
            .doOnSubscribe { isLoading = true }
            .doOnTerminate { isLoading = false }
            .doOnDispose {
                postState(state.copy(isLoading = false))
                isLoading = false
            }
            .subscribeBy(::onFetchError, onComplete = { postState(state.copy(isLoading = false)) }, onNext = { forwardContacts(it, false) })
            .apply(::track)
    }

    /**
     * Reloads the contacts unless a load is already running.
     */
    fun refreshIfNeeded() {
        if (!isLoading) onEventJoined()
    }

    private fun filterAndPublish(
        tags: ContactHeader,
        contacts: List<ContactItem>,
        query: String?,
    ) {
        clearDisposables()

        // Filters and groups on the computation scheduler and posts the result on the main
        // scheduler; before the first load this works on empty lists.
        Single
            .create<List<ListItem>> { it.onSuccess(filterContacts(tags, contacts, query)) }
            .doOnSubscribe { isLoading = true }
            .doOnSuccess { isLoading = false }
            .doOnError { isLoading = false }
            .subscribeOn(schedulerProvider.computationScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onSuccess = { this@ContactsPresenter.forwardContacts(it, true) })
            .apply(::track)
    }

    fun getSearchQuery(): String? = searchQuery

    fun setSearchQuery(value: String?) {
        // An unchanged query, including null replacing null, returns early and skips the filter
        // pass.
        if (value == searchQuery) return
        searchQuery = value
        filterAndPublish(tags, contacts, value)
    }

    fun setSortGrouper(value: ContactGrouper<*>) {
        // An equal grouper returns early, so a new grouping pass runs only on a real change.
        if (value == sortGrouper) return
        sortGrouper = value
        filterAndPublish(tags, contacts, searchQuery)
    }
}
