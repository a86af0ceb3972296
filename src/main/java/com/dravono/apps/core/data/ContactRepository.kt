/*
 * Keeps the user's connections, contacts and offline scans in step between the GraphQL client, the
 * local database and the scan repository, and turns server responses into local models.
 * getConnections emits the cached contact list and a fresh list that is loaded page by page
 * through fetchAllConnectionPages, converted by transformToContactPair and saved before it is
 * emitted. The two static relays in the companion object are shared by every instance: connection
 * requests, meeting requests and deletions publish to them after the server call succeeds.
 * syncContacts and syncOfflineScans push locally stored edits and scans to the server in groups of
 * seven. uploadImage first asks for an upload URL, then uploads the file as multipart form data.
 */
package com.dravono.apps.core.data

import android.net.Uri
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.CreateUploadUrlMutation
import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.android.coreapi.ScanCodeMutation
import com.dravono.apps.android.coreapi.SendUserMeetingRequestMutation
import com.dravono.apps.android.coreapi.UpdateEventPersonMutation
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Auth_Locale
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.data.SessionManager
import app.contact.db.Contact
import app.contact.db.ContactTag
import app.contact.db.ContactType
import app.contact.db.ContactStatus as PersonStatus
import app.data.repository.DatabaseRepository
import api.graphql.GraphQlException
import api.graphql.parseOffsetDateTime
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import logging.Logger
import api.CoreClient
import api.MultipartUploader
import app.pagination.CursorPaginatedListResponse
import rx.asObservable
import app.scan.ContactInfo
import app.scan.OfflineScan
import app.scan.ScanError as ScanError2
import app.scan.ScannedConnection
import schedulers.SchedulerProvider
import util.ProtoDefaults

/**
 * Only uploadImage, syncContacts, syncConnection and syncOfflineScans choose the io scheduler
 * themselves; every other method leaves threading to its caller and the client.
 */
class ContactRepository(
    private val db: DatabaseRepository,
    private val sessionManager: SessionManager,
    preferencesManager: PreferencesManager,
    private val coreClient: CoreClient,
    private val eventsRepository: EventsRepository,
    dateProvider: ProtoDefaults,
    private val utilsRepository: ScanRepository,
    private val amazonClient: MultipartUploader,
    private val schedulerProvider: SchedulerProvider,
) {
    /**
     * Both relays are static, so one repository's events reach observers subscribed through
     * another instance, and a BehaviorRelay replays its latest value to each new subscriber.
     */
    companion object {
        /**
         * Carries a user id with its new status; the methods below only ever push PENDING.
         */
        private val pendingRequestRelay: BehaviorRelay<Pair<String, PersonStatus>> =
            BehaviorRelay.create()
        private val deletedConnectionRelay = BehaviorRelay.create<String>()
    }

    /**
     * A node is either a user connection or a plain contact, and the user branch is tried first.
     * The return null calls inside the lambdas leave this whole function, so a user node without
     * an id or person info yields null instead of falling through to the contact branch.
     */
    @Suppress("LongMethod")
    private fun transformToContactPair(node: MyConnectionsQuery.Node): Pair<Contact, List<ContactTag>>? {
        return node.asCore_ConnectionUser?.let { user ->
            val userFields = user.fragments.basicUserInfo?.let { userInfo ->
                val id = userInfo.id ?: return null
                userInfo.fragments.basicPersonInfo?.let { personInfo ->
                    Pair(id, personInfo)
                }
            } ?: return null
            val userId = userFields.first
            val userInfo = userFields.second
            // Only users get a computed status; contacts always get RECORD below.
            val status =
                PersonStatus.fromUserInfo(userInfo.userInfo.fragments.userInfo)
            Pair(
                Contact(
                    id = userId,
                    firstName = userInfo.firstName ?: "",
                    lastName = userInfo.lastName ?: "",
                    position = userInfo.jobTitle,
                    company = userInfo.organization,
                    image = userInfo.photoUrl,
                    status = status,
                    connected = user.createdAt?.parseOffsetDateTime(),
                    type = ContactType.USER
                ),
                user.tags?.filterNotNull()?.map { tag -> ContactTag(tag.value) } ?: emptyList()
            )
        } ?: run {
            // Reached only for non-user nodes; a node that is neither kind returns null and
            // getConnections drops it through mapNotNull.
            val contact = node.asCore_ConnectionContact ?: return null
            val personInfo = contact.fragments.basicPersonInfo ?: return null
            Pair(
                Contact(
                    id = contact.id,
                    firstName = personInfo.firstName ?: "",
                    lastName = personInfo.lastName ?: "",
                    position = personInfo.jobTitle,
                    company = personInfo.organization,
                    image = personInfo.photoUrl,
                    status = PersonStatus.RECORD,
                    connected = contact.createdAt?.parseOffsetDateTime(),
                    type = ContactType.CONTACT
                ),
                contact.tags?.filterNotNull()?.map { tag -> ContactTag(tag.value) } ?: emptyList()
            )
        }
    }

    /**
     * The upload URL response supplies the target url, the form fields to send and the final
     * fileUrl. The lateinit fileUrl is read in toSingle, which runs only after the upload
     * completes, so it has been set by then. If an earlier step fails, the error propagates and
     * toSingle never runs.
     */
    fun uploadImage(
        uri: Uri
    ): Single<String> {
        lateinit var fileUrl: String
        var map = HashMap<String, String>()
        return createUploadImageUrl(uri)
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable { response ->
                fileUrl = response.core_createUploadUrl.fileUrl
                response.core_createUploadUrl.fields.forEach { field ->
                    map[field.name.lowercase(Locale.getDefault())] = field.value
                }
                uploadMultipart(map, uri, response.core_createUploadUrl.url)
            }.toSingle {
                 fileUrl
        }
    }

    private fun uploadMultipart(map: HashMap<String, String>, uri: Uri, url: String): Completable {
        return amazonClient.uploadFile(map, uri, url)
    }

    /**
     * Loads the remaining pages recursively: while endCursor is non-null, the next page of up to
     * 600 is fetched with it and recursed on, and the results are folded into one response with
     * mergeWith, starting from empty. For pages A (cursor c1), B (cursor c2) and C (no cursor),
     * the call on B merges B with C, and the call on A then merges A with that result. Recursion
     * ends only when the server returns a null cursor.
     */
    private fun fetchAllConnectionPages(
        accumulated: CursorPaginatedListResponse<MyConnectionsQuery.Node>,
        fetcher: ResponseFetcher
    ): Single<CursorPaginatedListResponse<MyConnectionsQuery.Node>> {
        val endCursor = accumulated.endCursor
        return if (endCursor == null) {
            Single.just(accumulated)
        } else {
            Single.concat(
                Single.just(accumulated),
                coreClient.queryMyConnections(
                    endCursor,
                    600,
                    fetchPolicy = fetcher
                ).firstOrError().flatMap { fetchAllConnectionPages(it, fetcher) }
            ).toList()
                .map { responses ->
                    responses.fold(
                        CursorPaginatedListResponse.empty()
                    ) { acc, response -> acc.mergeWith(response) }
                }
        }
    }

    /**
     * Each of the two Singles emits once, in whichever order they finish. mergeDelayError holds
     * back a network error until the cache value has also been emitted.
     */
    fun getConnections(): Observable<List<Contact>> {
        val cache = db.getContacts()

        // The first page has a null cursor and a size of 600. NETWORK_ONLY skips the Apollo cache
        // here and on every following page.
        val api = coreClient.queryMyConnections(
            null,
            600,
            fetchPolicy = ApolloResponseFetchers.NETWORK_ONLY
        ).firstOrError()
            .flatMap { fetchAllConnectionPages(it, ApolloResponseFetchers.NETWORK_ONLY) }
            .map { response -> response.results.mapNotNull { result -> transformToContactPair(result) } }
            .flatMap { result ->
                val connections = result.map { it.first }
                // The contacts and their tags are saved together, but only the contacts are
                // emitted, and only after the save completes.
                db.saveContacts(result)
                    .toSingleDefault(connections)
            }

        return Single.mergeDelayError(cache, api).toObservable()
    }

    fun observeEventConnections(
        eventId: String,
        query: String?
    ): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> {
        return coreClient.queryMyEventConnections(eventId, query)
            .map {
                // Each emission of the query is turned into one paged result, carrying the total
                // count taken from the response.
                with(it.eventConnections) {
                    val pageInfo = pageInfo.fragments.pageInfoBis
                    toPagedResultBis(
                        pageInfo,
                        nodes.map { n -> n.fragments.basicEventPersonInfo },
                        this.totalCount
                    )
                }
            }
    }

    fun observeMatchmakingCriteria(): Observable<List<String>> {
        // switchMap drops the criteria query for the previous user whenever the self user changes,
        // and null entries are removed.
        return sessionManager.selfObservable.map { it.userId }.switchMap { userId ->
            coreClient.queryMatchmakingCriteria(userId).map { it.filterNotNull() }
        }
    }

    fun getCachedConnections() = db.getContactTags()

    /**
     * The !! throws a NullPointerException when there is no self id, so this needs an active
     * session.
     */
    fun getSelfUserId(): String = sessionManager.getSelfId()!!

    fun observeDeletedConnections(): Observable<String> {
        // Exposes the relay only as an Observable, so callers can listen but cannot push values.
        return deletedConnectionRelay.asObservable()
    }

    fun observeConnectionRequests(): Observable<Pair<String, PersonStatus>> {
        return pendingRequestRelay.asObservable()
    }

    fun fetchSelfCustomFields(eventId: String) = coreClient.queryFetchSelfCustomFields(eventId)

    fun fetchUser(userId: String) = coreClient.queryUser(userId)

    fun fetchMeetingsWithUser(userId: String, eventId: String) =
        coreClient.queryMeetingsWithUser(userId, eventId)

    fun searchTagNames(search: String): Observable<List<String>> {
        return coreClient.queryUserTags(search)
            .map { response ->
                response.tags?.nodes?.mapNotNull {
                    it?.value
                } ?: listOf()
            }
    }

    fun getConnectionsByTag(tag: String) = db.getContactsByTag(tag)

    fun deleteCompany(companyId: String) = coreClient.joinCompany(companyId).ignoreElement()

    fun refreshContacts() = coreClient.leaveCompany()

    fun updateConnectionScore(connectionId: String, score: Float): Completable {
        // Scores below 1 are sent as null: 0.5 and 0 clear the rating, while 3.0 is sent as 3.0.
        val connectionScore = if (score >= 1) score else null
        return coreClient.updateConnectionRating(connectionId, connectionScore)
    }

    fun sendAuthEmail(email: String): Completable {
        // Only the language is compared, so fr-CA also gets FR_FR, while en, de or any other
        // language gets EN_US.
        val lang =
            if (Locale.getDefault().language == Locale.FRENCH.language) Auth_Locale.FR_FR else Auth_Locale.EN_US
        return coreClient.sendMagicLink(email, lang)
    }

    /**
     * The default eventId is read from eventsRepository each time the method is called without
     * one.
     */
    fun scanCode(
        content: String,
        eventId: String? = eventsRepository.getSelectedEventId(),
        note: String? = null,
        tags: List<String>? = null,
        rating: Double? = null
    ): Single<ScanCodeMutation.Data> {
        // Every tag is sent as a USER tag, and a null list stays null.
        val tagsInput = tags?.map { tag -> Core_TagInput(tag, Core_TagTypeEnum.USER) }
        return coreClient.scanCode(
            content = content,
            user = eventId,
            eventCode = note,
            tags = tagsInput,
            rating = rating
        )
    }

    fun sendConnectionRequest(
        userId: String,
        eventId: String?,
        source: String?
    ): Completable {
        // Input.optional leaves a field undefined when its value is null, so a missing event or
        // source is not sent.
        val input = Core_SendConnectionRequestInput(
            userId = userId,
            eventId = Input.optional(eventId),
            message = Input.optional(source)
        )
        return coreClient.sendConnectionRequest(input)
            .doOnComplete {
                // Published only after the server call completes; a failed request pushes nothing.
                pendingRequestRelay.accept(userId to PersonStatus.PENDING)
            }
    }

    fun sendMeetingRequest(
        userId: String,
        meetingId: String,
        placeId: String,
        message: String?
    ): Single<SendUserMeetingRequestMutation.Data> {
        return coreClient.sendUserMeetingRequest(userId, meetingId, placeId, message)
            .doOnSuccess {
                // A successful meeting request also marks the user as PENDING on the same relay as
                // connection requests.
                pendingRequestRelay.accept(userId to PersonStatus.PENDING)
            }
    }

    /**
     * Creates one syncConnection per stored info and splits them into groups of seven. Each group
     * runs in order through concat, and the groups run at the same time through merge. With 15
     * infos, that makes three chains of 7, 7 and 1.
     */
    fun syncContacts() =
        db.getAllInfos()
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable { connections ->
                connections.map { connection -> syncConnection(connection) }
                    .chunked(7)
                    .map { batch ->
                        Observable
                            .concat(
                                batch.map { it.toObservable() }
                            )
                    }
                    .let { Observable.merge(it) }
                    .ignoreElements()
                    .subscribeOn(schedulerProvider.io())
            }
            .doOnError {
                // Only logs; the error still reaches the subscriber.
                Logger.d(it, "Error syncing contact info")
                Completable.error(it)
            }

    /**
     * If the connection update, the score update or db.updateInfo fails, the info is stored again
     * through saveConnection, and the original error is not passed on.
     */
    private fun syncConnection(info: ContactInfo): Completable {
        // Score and local info are only written once the connection update succeeded
        val scoreUpdate = updateConnectionScore(
            connectionId = info.id,
            score = info.rating?.toFloat() ?: 0f
        )
            .andThen(db.updateInfo(info))
        return updateConnection(
            userId = info.id,
            note = info.note,
            tags = info.tags
        )
            .andThen(scoreUpdate)
            .subscribeOn(schedulerProvider.io())
            .onErrorResumeNext {
                saveConnection(
                    ContactInfo(
                        id = info.id,
                        rating = info.rating,
                        note = info.note,
                        tags = info.tags
                    )
                )
            }
    }

    fun getConnectionInfo(connectionId: String) = db.getInfoByConnection(connectionId)

    fun saveConnection(info: ContactInfo) = db.insertInfo(info)

    fun updateCompany(data: Core_CompanyInput) = coreClient.updateCompany(data)

    fun updateConnection(
        userId: String,
        note: String?,
        tags: List<String>?
    ): Completable {
        return coreClient.updateConnection(userId, note, tags)
    }

    fun fetchUserInfo(userId: String, eventId: String?) =
        coreClient.queryCommonConnections(userId, eventId)

    fun fetchCompany(companyName: String?, eventId: String?) =
        coreClient.querySearchCompany(companyName, eventId)

    fun updateEventPerson(
        eventPersonId: String,
        fields: List<Core_CustomFieldUnionInput>
    ): Single<UpdateEventPersonMutation.Data> {
        return coreClient.updateEventPerson(eventPersonId, fields)
    }

    fun fetchConnectionDetails(connectionId: String) = coreClient.queryConnection(connectionId)

    fun updateUserTags(tags: List<String>): Completable {
        val userInfo = Core_UserInput(lookingForTags = Input.optional(tags))
        return coreClient.updateUserSimple(userInfo).ignoreElement()
    }

    fun updateUser(data: Core_UserInput): Completable {
        return coreClient.updateUser(data)
    }

    fun fetchEventPerson(personId: String) = coreClient.queryEventPerson(personId)

    fun searchPeople(query: String): Observable<List<String>> {
        return coreClient.querySuggestedMatchmakingCriteria(query)
    }

    fun fetchConnectionLabel(connectionId: String): Maybe<String> {
        return coreClient.exportConnectionInfoAsPdf(connectionId)
    }

    fun fetchUserId(): Single<String> {
        return coreClient.exportContact()
    }

    fun createCompany(data: Core_CompanyCreateInput) = coreClient.createCompany(data)

    fun createContact(
        eventId: String?,
        personData: Core_PersonInput,
        companyId: String?
    ) = coreClient.createContact(
        eventId,
        personData,
        companyId
    )

    fun createOcrContact(imageUrl: String) = coreClient.createOcrContact(imageUrl)

    /**
     * Batching works as in syncContacts, and scans that are already synchronized take a slot but
     * complete at once. syncScan passes errors on, so one failing scan ends its group, and merge
     * then ends the whole Completable with that error.
     */
    fun syncOfflineScans(): Completable =
        utilsRepository.getScans()
            .subscribeOn(schedulerProvider.io())
            .flatMapCompletable { scans ->
                scans.map { scan ->
                    if (!scan.isSynchronized) {
                        syncScan(scan)
                    } else Completable.complete()
                }.chunked(7)
                    .map { batch ->
                        Observable.concat(
                            batch.map { it.toObservable() }
                        )
                    }
                    .let { Observable.merge(it) }
                    .ignoreElements()
                    .subscribeOn(schedulerProvider.io())
            }
            .doOnError {
                Logger.d(it, "Error syncing offline scans")
                Completable.error(it)
            }

    fun createUploadImageUrl(
        uri: Uri
    ): Single<CreateUploadUrlMutation.Data> {
        return coreClient.createUploadUrl(uri)
    }

    fun deleteConnection(id: String): Completable {
        return coreClient.deleteConnection(id).doOnComplete {
            // Published only after the server confirms the deletion.
            deletedConnectionRelay.accept(id)
        }
    }

    /**
     * Sends a stored scan through scanCode and reads the result union into the local variables
     * below. When an id and both names are found, the scan is saved as synchronized and valid.
     * Otherwise it is recorded as unsynchronized with any failure code.
     */
    private fun syncScan(scan: OfflineScan): Completable {
        return scanCode(
            content = scan.content,
            eventId = scan.eventId,
            note = scan.note,
            tags = scan.tags,
            rating = scan.rating
        )
            .flatMapCompletable { response ->
                val scanCodeResult = response.core_scanCode.fragments.scanCodeResult

                var id: String? = null
                var firstName: String? = null
                var lastName: String? = null
                var jobTitle: String? = null
                var company: String? = null
                var photoUrl: String? = null
                // These defaults hold unless a branch changes them: only the self branch sets
                // SELF, and only an event person without a linked user clears isEventAttendee.
                var status = PersonStatus.CONNECTED
                var isEventAttendee = true

                scanCodeResult.asCore_ScanCodeEventPerson?.let { eventPerson ->
                    with(eventPerson.person.fragments.basicEventPersonInfo) {
                        val userId = userId
                        // An event person with no linked userId falls back to its own event-person
                        // id and is marked as not a user.
                        id = if (userId != null) userId else {
                            isEventAttendee = false
                            this.id
                        }

                        firstName = this.firstName
                        lastName = this.lastName
                        jobTitle = this.jobTitle
                        company = organization
                        photoUrl = this.photoUrl
                    }
                }
                scanCodeResult.asCore_ScanCodeMe?.let { user ->
                    user.me?.fragments?.selfUser?.fragments?.publicUser?.let { publicUser ->
                        status = PersonStatus.SELF
                        id = publicUser.id
                        firstName = publicUser.fragments.publicPerson?.firstName
                        lastName = publicUser.fragments.publicPerson?.lastName
                        jobTitle = publicUser.fragments.publicPerson?.jobTitle
                        company = publicUser.fragments.publicPerson?.organization
                        photoUrl = publicUser.fragments.publicPerson?.photoUrl
                    }
                }
                scanCodeResult.asCore_ScanCodeUser?.let { user ->
                    user.user?.fragments?.publicUser?.let { publicUser ->
                        id = publicUser.id
                        firstName = publicUser.fragments.publicPerson?.firstName
                        lastName = publicUser.fragments.publicPerson?.lastName
                        jobTitle = publicUser.fragments.publicPerson?.jobTitle
                        company = publicUser.fragments.publicPerson?.organization
                        photoUrl = publicUser.fragments.publicPerson?.photoUrl
                    }
                }
                // Non-null only for the failure variant. A success without names leaves this null.
                val scanError = scanCodeResult.asCore_ScanCodeFailure?.let { failure ->
                    ScanError2.fromCore(failure.errorCode)
                }

                // Kotlin cannot smart-cast local vars that are assigned inside lambdas, hence the
                // !! on values this check has just proved non-null.
                if (id != null && firstName != null && lastName != null) {
                    val scannedConnection = ScannedConnection(
                        userId = id!!,
                        eventId = scan.eventId,
                        firstName = firstName!!,
                        lastName = lastName!!,
                        position = jobTitle,
                        company = company,
                        image = photoUrl,
                        status = status,
                        isUser = isEventAttendee
                    )

                    // The scan takes the resolved id as its userId.
                    val syncedScan = scan.copy(isSynchronized = true, isValid = true, userId = id)
                    // The scan is saved only after getUserScanCount succeeds for the resolved
                    // connection.
                    utilsRepository.getUserScanCount(scannedConnection)
                        .flatMapCompletable {
                            utilsRepository.saveScan(
                                syncedScan
                            )
                        }
                } else {
                    // The scan, marked unsynchronized and valid with the failure code, is passed
                    // to getScanRowId, and the row id it yields is discarded.
                    utilsRepository.getScanRowId(
                        scan
                            .copy(
                                isSynchronized = false,
                                isValid = true,
                                errorCode = scanError
                            )
                    ).ignoreElement()
                }
            }
            .onErrorResumeNext { throwable ->
                if (throwable is GraphQlException) {
                    utilsRepository.getScanRowId(
                        scan.copy(
                            isSynchronized = false
                        )
                    ).ignoreElement()
                        .andThen(Completable.error(throwable))
                } else Completable.error(throwable)
            }
    }
}
