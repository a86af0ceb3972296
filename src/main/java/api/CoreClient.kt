/*
 * Wraps one Apollo GraphQL client behind RxJava calls for the app's core API. Each public method
 * builds a generated query or mutation from its arguments, runs it through the shared client and
 * shapes the result. Queries go through toObservableItems and, unless a method sets its own
 * fetcher, use cache-and-network fetching over a two-level cache, so a query stream may emit a
 * cached answer before the network one. Methods that return a Single or Maybe choose between
 * emissions with first or last operators. Companion helpers pull fields out of responses, build
 * page objects or turn error payloads into GraphQlException, and two companion relays carry
 * accepted and rejected request ids to every listener, whichever instance sent the mutation.
 */
package api

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.coreapi.AcceptMeetingMutation
import com.dravono.apps.android.coreapi.AddReplyToFormMutation
import com.dravono.apps.android.coreapi.ApplicationConfigQuery
import com.dravono.apps.android.coreapi.ApplyEventProfileMutation
import com.dravono.apps.android.coreapi.BasicExhibitorQuery
import com.dravono.apps.android.coreapi.BookmarkedBravanoQuery
import com.dravono.apps.android.coreapi.BookmarkedProductsQuery
import com.dravono.apps.android.coreapi.CancelMeetingMutation
import com.dravono.apps.android.coreapi.CheckSuggestedEventsCountQuery
import com.dravono.apps.android.coreapi.CommonConnectionsQuery
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.CreateCompanyMutation
import com.dravono.apps.android.coreapi.CreateContactMutation
import com.dravono.apps.android.coreapi.CreateOCRContactMutation
import com.dravono.apps.android.coreapi.CreateUploadUrlMutation
import com.dravono.apps.android.coreapi.DeclineMeetingMutation
import com.dravono.apps.android.coreapi.DeleteConnectionMutation
import com.dravono.apps.android.coreapi.DiscardEventProfileMutation
import com.dravono.apps.android.coreapi.EventBasicInfoQuery
import com.dravono.apps.android.coreapi.EventListQuery
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.ExhibitorMembersQuery
import com.dravono.apps.android.coreapi.ExhibitorProductsWithCategoryQuery
import com.dravono.apps.android.coreapi.ExhibitorProgramQuery
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.BravanoListQuery
import com.dravono.apps.android.coreapi.ExportConnectionInfoAsPdfMutation
import com.dravono.apps.android.coreapi.ExportContactMutation
import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import com.dravono.apps.android.coreapi.ExportMyVisitPdfQuery
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.FormsQuery
import com.dravono.apps.android.coreapi.JoinCompanyMutation
import com.dravono.apps.android.coreapi.JoinEventMutation
import com.dravono.apps.android.coreapi.JoinOrganizationEventMutation
import com.dravono.apps.android.coreapi.JoinPublicEventMutation
import com.dravono.apps.android.coreapi.JoinRoundtableMutation
import com.dravono.apps.android.coreapi.LeaveCompanyMutation
import com.dravono.apps.android.coreapi.ListBravanoLinkedToExhibitorQuery
import com.dravono.apps.android.coreapi.ListPlanningsLinkedToPlanningQuery
import com.dravono.apps.android.coreapi.LoginSecretMutation
import com.dravono.apps.android.coreapi.MeetingDetailsQuery
import com.dravono.apps.android.coreapi.MeetingsWithUserQuery
import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.android.coreapi.MyEventConnectionsQuery
import com.dravono.apps.android.coreapi.MyExhibitorMeetingsCountQuery
import com.dravono.apps.android.coreapi.MyMatchmakingCriteriaQuery
import com.dravono.apps.android.coreapi.MyMeetingsQuery
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.android.coreapi.OnlineSubscribtionSubscription
import com.dravono.apps.android.coreapi.PeopleListQuery
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.coreapi.ProductRecommendationsQuery
import com.dravono.apps.android.coreapi.ProductViewQuery
import com.dravono.apps.android.coreapi.ProgramAttendeesQuery
import com.dravono.apps.android.coreapi.ProgramListCursorQuery
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.ProgramListQuery
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.android.coreapi.ProgramQuery
import com.dravono.apps.android.coreapi.ProgramSpeakersQuery
import com.dravono.apps.android.coreapi.RefreshAccessTokenMutation
import com.dravono.apps.android.coreapi.RegisterDeviceIdMutation
import com.dravono.apps.android.coreapi.ResetAndLoginMutation
import com.dravono.apps.android.coreapi.ScanCodeMutation
import com.dravono.apps.android.coreapi.SearchCompanyQuery
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.SendConnectionRequestMutation
import com.dravono.apps.android.coreapi.SendExhibitorMeetingRequestMutation
import com.dravono.apps.android.coreapi.SendFeedbackOnMeetingMutation
import com.dravono.apps.android.coreapi.SendMagicLinkMutation
import com.dravono.apps.android.coreapi.SendUserMeetingRequestMutation
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.android.coreapi.SimpleSessionQuery
import com.dravono.apps.android.coreapi.SuggestedEventsListQuery
import com.dravono.apps.android.coreapi.SuggestedMatchmakingCriteriaQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkExhibitorMutation
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.android.coreapi.UnregisterDeviceIdMutation
import com.dravono.apps.android.coreapi.UpdateCompanyMutation
import com.dravono.apps.android.coreapi.UpdateConnectionMutation
import com.dravono.apps.android.coreapi.UpdateConnectionRatingMutation
import com.dravono.apps.android.coreapi.UpdateEventPersonMutation
import com.dravono.apps.android.coreapi.UpdateHostMeetingDayMutation
import com.dravono.apps.android.coreapi.UpdateHostMeetingSlotMutation
import com.dravono.apps.android.coreapi.UpdateMyVisibilityMutation
import com.dravono.apps.android.coreapi.UpdateUserMutation
import com.dravono.apps.android.coreapi.UpdateUserSimpleMutation
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.UserTagsQuery
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.fragment.PayloadError
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.notifications.AcceptRequestMutation
import com.dravono.apps.android.coreapi.notifications.ConnectionRequestsQuery
import com.dravono.apps.android.coreapi.notifications.MarkAsSeenMutation
import com.dravono.apps.android.coreapi.notifications.MeetingRequestsQuery
import com.dravono.apps.android.coreapi.notifications.NotificationCounterQuery
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery
import com.dravono.apps.android.coreapi.notifications.RateSessionMutation
import com.dravono.apps.android.coreapi.notifications.RejectRequestMutation
import com.dravono.apps.android.coreapi.notifications.ResetNotificationCounterMutation
import com.dravono.apps.android.coreapi.notifications.ToggleBookmarkProgramMutation
import com.dravono.apps.android.coreapi.type.Auth_Locale
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import com.dravono.apps.android.coreapi.type.Core_AttendeeStatusEnum
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.android.coreapi.type.Core_ConnectionDataInput
import com.dravono.apps.android.coreapi.type.Core_CreateUploadUrlInput
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.Core_MeetingPlaceInput
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFilterInput
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.dravono.apps.android.coreapi.type.Core_SendExhibitorMeetingRequestV2Input
import com.dravono.apps.android.coreapi.type.Core_SendFeedbackOnMeetingInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingInput
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingsByEventInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.DeviceType
import com.dravono.apps.core.data.toPagedResult
import com.dravono.apps.core.data.toPagedResultBis
import com.dravono.apps.data.SessionManager
import config.Config
import api.graphql.GraphQlException
import api.graphql.OffsetDateTimeAdapter
import api.graphql.OperationFailedException
import api.graphql.parseOffsetDateTime
import api.graphql.toObservableData
import api.graphql.toObservableItems
import api.graphql.toSingleData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import app.pagination.CursorPaginatedListResponse
import util.ProtoDefaults
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * context is used only in init, to open the SQL cache. okHttpClient serves both HTTP calls and the
 * WebSocket subscription transport. sessionManager supplies the subscription token, and
 * dateProvider supplies the default date for resetNotificationCounter.
 */
class CoreClient(
    context: Context,
    okHttpClient: OkHttpClient,
    config: Config,
    private val sessionManager: SessionManager,
    private val dateProvider: ProtoDefaults
) {

    /**
     * Endpoint for queries and mutations, made by appending /graphql to the configured base URL;
     * subscriptions use config.apiSubscriptionUrl instead.
     */
    private val graphqlUrl = "${config.apiBaseUrl}/graphql"
    /**
     * Assigned once in init. Every method issues its call through this one client, so all of them
     * share its cache, adapters and transports.
     */
    private val apolloClient : ApolloClient

    init {
        // Disk layer of the normalized cache, kept in a database named core_cache, so cached
        // records outlive the process.
        val sqlNormalizedCacheFactory = SqlNormalizedCacheFactory(context, "core_cache")
        // In-memory LRU layer capped at 10240 records and chained in front of the SQL cache, so
        // reads look in memory first and then fall back to disk.
        val cacheFactory = LruNormalizedCacheFactory(
            EvictionPolicy.builder().maxEntries(10240L).build()
        ).chain(sqlNormalizedCacheFactory)

        // DATETIME scalars decode through OffsetDateTimeAdapter, and RecordIdResolver gives each
        // normalized record its cache key. Automatic persisted queries send a hash in place of the
        // full query text when the server knows it. CACHE_AND_NETWORK becomes the fetcher of every
        // query that does not set one, which is why query streams here can carry more than one
        // result.
        apolloClient = ApolloClient.builder()
            .serverUrl(graphqlUrl)
            .addCustomTypeAdapter(CustomType.DATETIME, OffsetDateTimeAdapter())
            .enableAutoPersistedQueries(true)
            .normalizedCache(cacheFactory, RecordIdResolver())
            .subscriptionTransportFactory(
                WebSocketSubscriptionTransport.Factory(config.apiSubscriptionUrl, okHttpClient)
            )
            .okHttpClient(okHttpClient)
            .defaultResponseFetcher(ApolloResponseFetchers.CACHE_AND_NETWORK)
            .build()
    }

    /**
     * Fetches one page of up to 50 events for a community. A null cursor asks for the first page,
     * and the endCursor of a returned page asks for the next one. filter and order are forwarded
     * as optional variables.
     */
    fun queryEventList(
        communityId: String,
        cursor: String?,
        filter: Core_EventsFilterInput,
        order: Core_SortOrderEnum
    ): Observable<CursorPaginatedListResponse<EventBasicInfo>> {
        val query = EventListQuery(
            communityId,
            Input.optional(filter),
            Input.optional(Core_CursorPaginationInput(Input.optional(cursor), Input.optional(50))),
            Input.optional(order)
        )
        val call = apolloClient.query(query)

        // Each emission, cached or fresh, is mapped on its own, so a subscriber can receive more
        // than one page object for the same request and should treat the later one as newer.
        return call.toObservableItems()
            .map { response -> toEventPage(response) }
    }

    /**
     * Same paging as queryEventList, 50 per page and a null cursor for the start, but over
     * suggested events and with no filter or sort; toSuggestedEventPage builds the page.
     */
    fun querySuggestedEvents(
        communityId: String,
        cursor: String?
    ): Observable<CursorPaginatedListResponse<EventBasicInfo>> {
        val query = SuggestedEventsListQuery(
            communityId,
            Input.optional(
                Core_CursorPaginationInput(
                    Input.optional(cursor),
                    Input.optional(50)
                )
            )
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toSuggestedEventPage(response) }
    }

    /**
     * Lists communities 50 at a time through buildCursorPagination and returns the generated Data
     * without reshaping it.
     */
    fun queryCommunityList(cursor: String?): Observable<CommunityListQuery.Data> {
        val query = CommunityListQuery(
            Input.optional(buildCursorPagination(50, cursor))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun queryCommunity(communityId: String): Observable<CommunityQuery.Data> {
        val query = CommunityQuery(communityId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Both identifiers are optional variables, and a caller passes whichever one it has.
     * fetchPolicy overrides the client default for this call only, for example NETWORK_ONLY to
     * skip any cached event.
     */
    fun queryEvent(
        code: String?,
        cacheKey: String? = null,
        fetchPolicy: ResponseFetcher = ApolloResponseFetchers.CACHE_AND_NETWORK
    ): Observable<EventQuery.Data> {
        val query = EventQuery(
            Input.optional(code),
            Input.optional(cacheKey)
        )
        // responseFetcher returns a call that uses the given policy; the query itself is
        // unchanged.
        val call = apolloClient.query(query)
            .responseFetcher(fetchPolicy)

        return call.toObservableItems()
    }

    /**
     * Parameter order is cacheKey, then code, the reverse of queryEvent. Each emission is narrowed
     * to its EventBasicInfo fragment, and a missing core_event is not handled here.
     */
    fun queryEventBasicInfo(
        cacheKey: String?,
        code: String?
    ): Observable<EventBasicInfo> {
        val query = EventBasicInfoQuery(
            Input.optional(cacheKey),
            Input.optional(code)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { it.core_event.fragments.eventBasicInfo }
    }

    /**
     * Thin pass-through: the caller supplies the whole pagination input, so paging state lives
     * with the caller. Locale, list filters, period range, aggregation ids and code are each sent
     * as optional variables, and the raw Data is returned.
     */
    fun queryProgramList(
        viewId: String,
        pagination: Core_CursorPaginationInput?,
        locale: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        periodFilters: Core_DateRangeInput?,
        aggregationIds: List<String>,
        code: String?
    ): Observable<ProgramListQuery.Data> {
        val query = ProgramListQuery(
            viewId,
            Input.optional(locale),
            Input.optional(pagination),
            Input.optional(filters),
            Input.optional(periodFilters),
            Input.optional(aggregationIds),
            Input.optional(code)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Takes the same view, locale, filters and code as queryProgramList, adds a required eventId,
     * and leaves out pagination, period and aggregation inputs.
     */
    fun queryProgramListInfo(
        viewId: String,
        eventId: String,
        locale: String?,
        filters: List<Core_EventPlanningListViewFilterInput>,
        code: String?
    ): Observable<ProgramListInfoQuery.Data> {
        val query = ProgramListInfoQuery(
            viewId,
            eventId,
            Input.optional(locale),
            Input.optional(filters),
            Input.optional(code)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * after is sent as the string form of toOffsetDateTime(), which keeps the UTC offset and drops
     * any region id. For example, 09:00 in a zone at UTC+2 goes out as 09:00 with a +02:00 suffix.
     */
    fun queryProgramPlaylist(
        viewId: String,
        after: ZonedDateTime
    ): Observable<ProgramPlaylistQuery.Data> {
        val query = ProgramPlaylistQuery(
            viewId,
            after.toOffsetDateTime().toString()
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Paged by a plain cursor string rather than a pagination input, and narrowed by aggregation
     * ids.
     */
    fun queryProgramListCursor(
        viewId: String,
        aggregationIds: List<String>,
        cursor: String?
    ): Observable<ProgramListCursorQuery.Data> {
        val query = ProgramListCursorQuery(
            viewId,
            Input.optional(aggregationIds),
            Input.optional(cursor)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun queryProgram(programId: String): Observable<ProgramQuery.Data> {
        val query = ProgramQuery(programId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Lists attendees of one program within one event, paged by the caller's input. toAttendeePage
     * turns each emission into a page that carries the server's total count.
     */
    fun queryProgramAttendees(
        eventId: String,
        programId: String,
        cursor: Core_CursorPaginationInput
    ): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> {
        // Arguments are positional: programId comes before eventId here, the opposite of this
        // method's parameter order.
        val query = ProgramAttendeesQuery(
            programId,
            eventId,
            Input.optional(cursor)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toAttendeePage(response) }
    }

    /**
     * Speakers of one program, paged by the caller's input and converted by toSpeakerPage.
     */
    fun queryProgramSpeakers(
        programId: String,
        cursor: Core_CursorPaginationInput
    ): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> {
        val query = ProgramSpeakersQuery(
            programId,
            Input.optional(cursor)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toSpeakerPage(response) }
    }

    /**
     * Looks up plannings by id inside one event by wrapping the whole id list in a single
     * Core_PlanningFilterInput. No locale is passed, unlike queryPlannings.
     */
    fun queryPlanningsByIds(ids: List<String>, eventId: String): Observable<PlanningsQuery.Data> {
        val query = PlanningsQuery(
            Input.optional(listOf(
                Core_PlanningFilterInput(
                    Input.optional(ids)
                )
            )),
            Input.optional(eventId)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Reuses PlanningsQuery with a fixed filter instead of ids: only the ON_DEMAND format, and
     * only plannings whose self attendee status is ATTENDING, localised by locale.
     */
    fun queryPlannings(eventId: String, locale: String?): Observable<PlanningsQuery.Data> {
        val format = Core_PlanningFormatEnum.ON_DEMAND
        val planningFilters = Core_PlanningFilterInput(
            formats = Input.optional(listOf(format)),
            shouldSelfAttendeeStatusIn = Input.optional(listOf(Core_AttendeeStatusEnum.ATTENDING))
        )
        val query = PlanningsQuery(
            Input.optional(listOf(planningFilters)),
            Input.optional(eventId),
            Input.optional(locale)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Returns the mutation Data as is. lastOrError waits for the stream to end, and if nothing was
     * emitted it fails with NoSuchElementException.
     */
    fun toggleBookmarkProgram(programId: String): Single<ToggleBookmarkProgramMutation.Data> {
        val query = ToggleBookmarkProgramMutation(programId)
        val call = apolloClient.mutate(query)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * searchFilter is placed in the first slot of the pagination input, the slot that
     * buildCursorPagination fills with a cursor, and the page size is fixed at 50. tagsFilter and
     * the list filters travel as separate variables, and tagsFiltersWithOperator is a required
     * Boolean.
     */
    fun queryBravanoList(
        eventId: String,
        viewId: String,
        searchFilter: String?,
        tagsFilter: String?,
        filters: List<Core_EventExhibitorListViewFilterInput>,
        tagsFiltersWithOperator: Boolean
    ): Observable<BravanoListQuery.Data> {
        val pagination = Core_CursorPaginationInput(
            Input.optional(searchFilter),
            Input.optional(50)
        )
        val query = BravanoListQuery(
            viewId,
            Input.optional(tagsFilter),
            eventId,
            Input.optional(pagination),
            Input.optional(filters),
            tagsFiltersWithOperator
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * myCursor is an Int handed to the query as its cursor variable, and formats narrows the
     * planning formats. toProgramPage builds the page from the pageInfo fragment rather than
     * pageInfoBis.
     */
    fun queryExhibitorProgram(
        exhibitorId: String,
        locale: String?,
        myCursor: Int,
        formats: List<Core_PlanningFormatEnum>
    ): Observable<CursorPaginatedListResponse<ProgramBasicInfo>> {
        val query = ExhibitorProgramQuery(
            exhibitorId,
            Input.optional(myCursor),
            Input.optional(locale),
            Input.optional(formats)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toProgramPage(response) }
    }

    /**
     * Each response is reduced by extractBookmarked to the bookmark flag it reports, with a null
     * flag read as false, and only the last flag is returned.
     */
    fun toggleBookmarkExhibitor(exhibitorId: String): Single<Boolean> {
        val query = ToggleBookmarkExhibitorMutation(exhibitorId)
        val call = apolloClient.mutate(query)

        return call.toObservableData()
            .map { response -> extractBookmarked(response) }
            .lastOrError()
    }

    fun queryBasicExhibitor(
        exhibitorId: String
    ): Observable<BasicExhibitorQuery.Data> {
        val query = BasicExhibitorQuery(exhibitorId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * searchFilter goes through buildCursorPagination, so it lands in the cursor slot, with 50
     * items per page; programId is required.
     */
    fun queryPlanningsLinkedToPlanning(
        programId: String,
        searchFilter: String?
    ): Observable<ListPlanningsLinkedToPlanningQuery.Data> {
        val query = ListPlanningsLinkedToPlanningQuery(
            programId,
            Input.optional(buildCursorPagination(50, searchFilter))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * useLoadingState is forwarded as a required Boolean variable of the query; this client does
     * nothing else with it.
     */
    fun queryExhibitor(
        exhibitorId: String,
        eventId: String,
        useLoadingState: Boolean
    ): Observable<ExhibitorQuery.Data> {
        val query = ExhibitorQuery(
            exhibitorId,
            eventId,
            useLoadingState
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun queryBravanoLinkedToExhibitor(
        exhibitorId: String,
        searchFilter: String?,
        eventCode: String?
    ): Observable<ListBravanoLinkedToExhibitorQuery.Data> {
        // As in queryBravanoList, the search text takes the cursor slot and the page size is
        // 50.
        val pagination = Core_CursorPaginationInput(
            Input.optional(searchFilter),
            Input.optional(50)
        )
        // eventCode is optional and may be null; exhibitorId is required.
        val query = ListBravanoLinkedToExhibitorQuery(
            exhibitorId,
            Input.optional(eventCode),
            Input.optional(pagination)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Products of one exhibitor within one category and event. myCursor is an Int cursor, filters
     * is a list of product filters, and categoryId and eventId are required variables.
     */
    fun queryExhibitorProductsWithCategory(
        exhibitorId: String,
        locale: String?,
        filters: List<Core_ProductsFilterInput>,
        myCursor: Int,
        categoryId: String,
        eventId: String
    ): Observable<ExhibitorProductsWithCategoryQuery.Data> {
        val query = ExhibitorProductsWithCategoryQuery(
            exhibitorId,
            Input.optional(locale),
            Input.optional(filters),
            Input.optional(myCursor),
            categoryId,
            eventId
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Unlike toggleBookmarkExhibitor, this returns the raw mutation Data; lastOrError fails with
     * NoSuchElementException if nothing is emitted.
     */
    fun toggleBookmarkProduct(productId: String): Single<ToggleBookmarkProductMutation.Data> {
        val query = ToggleBookmarkProductMutation(productId)
        val call = apolloClient.mutate(query)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * The caller owns paging through cursor; filters may be null and is then still wrapped as an
     * optional variable.
     */
    fun queryProductRecommendations(
        viewId: String,
        cursor: Core_CursorPaginationInput,
        filters: Core_EventProductsQueryFilterInput?
    ): Observable<ProductRecommendationsQuery.Data> {
        val query = ProductRecommendationsQuery(
            viewId,
            Input.optional(cursor),
            Input.optional(filters)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Same inputs as queryProductRecommendations plus a locale, against the product view query.
     */
    fun queryProductView(
        viewId: String,
        locale: String?,
        cursor: Core_CursorPaginationInput,
        filters: Core_EventProductsQueryFilterInput?
    ): Observable<ProductViewQuery.Data> {
        val query = ProductViewQuery(
            viewId,
            Input.optional(locale),
            Input.optional(cursor),
            Input.optional(filters)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun queryProduct(productId: String): Observable<ProductQuery.Data> {
        val query = ProductQuery(productId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Connections shared with userId, paged by a plain cursor. toCommonConnectionPage drops null
     * nodes and nodes without the user fragment.
     */
    fun queryCommonConnections(
        userId: String,
        cursor: String?
    ): Observable<CursorPaginatedListResponse<BasicUserInfo>> {
        val query = CommonConnectionsQuery(
            userId,
            Input.optional(cursor)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toCommonConnectionPage(response) }
    }

    /**
     * Exposed as a Single. lastOrError waits for completion, so when a cached answer arrives first
     * the caller still gets the later one, and an empty stream becomes NoSuchElementException.
     */
    fun queryMeetingDetails(meetingId: String): Single<MeetingDetailsQuery.Data> {
        val call = apolloClient.query(MeetingDetailsQuery(meetingId))

        return call.toObservableItems()
            .lastOrError()
    }

    fun queryUser(userId: String): Observable<UserQuery.Data> {
        val query = UserQuery(userId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun queryMeetingsWithUser(userId: String, eventId: String): Observable<MeetingsWithUserQuery.Data> {
        val query = MeetingsWithUserQuery(userId, eventId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun querySelf(): Observable<SelfQuery.Data> {
        val query = SelfQuery()
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun querySettings(): Observable<SettingsQuery.Data> {
        val query = SettingsQuery()
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Company search by an optional name, paged by the optional after cursor. toCompanyPage fills
     * only the forward paging fields.
     */
    fun querySearchCompany(
        name: String?,
        after: String?
    ): Observable<CursorPaginatedListResponse<Company>> {
        val query = SearchCompanyQuery(
            Input.optional(name),
            Input.optional(after)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toCompanyPage(response) }
    }

    fun queryEventPerson(personId: String): Observable<EventPersonQuery.Data> {
        val query = EventPersonQuery(personId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * first is a required page size. The query takes eventId before exhibitorId, the reverse of
     * the parameters, and toTeamMemberPage carries the server's total count into the page.
     */
    fun queryExhibitorMembers(
        exhibitorId: String,
        eventId: String,
        searchFilter: String?,
        first: Int
    ): Observable<CursorPaginatedListResponse<BasicEventPersonInfo>> {
        val query = ExhibitorMembersQuery(
            eventId,
            exhibitorId,
            first,
            Input.optional(searchFilter)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toTeamMemberPage(response) }
    }

    fun queryUserTags(search: String): Observable<UserTagsQuery.Data> {
        val query = UserTagsQuery(search)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Bookmarked items of one event with an optional filter string; the raw Data is returned.
     */
    fun queryBookmarkedBravano(
        eventId: String,
        filter: String?
    ): Observable<BookmarkedBravanoQuery.Data> {
        val query = BookmarkedBravanoQuery(
            eventId,
            Input.optional(filter)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Same shape as queryBookmarkedBravano, with the optional string passed as tagsFilter.
     */
    fun queryBookmarkedProducts(
        eventId: String,
        tagsFilter: String?
    ): Observable<BookmarkedProductsQuery.Data> {
        val query = BookmarkedProductsQuery(
            eventId,
            Input.optional(tagsFilter)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Each emission is reduced to its suggestion strings; extractSuggestions removes null entries
     * and keeps their order.
     */
    fun querySuggestedMatchmakingCriteria(query: String): Observable<List<String>> {
        val criteriaQuery = SuggestedMatchmakingCriteriaQuery(query)
        val call = apolloClient.query(criteriaQuery)

        return call.toObservableItems()
            .map { extractSuggestions(it) }
    }

    fun queryMyMeetings(
        eventId: String
    ): Observable<MyMeetingsQuery.Data> {
        val query = MyMeetingsQuery(eventId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    fun queryMySchedule(eventId: String): Observable<MyScheduleQuery.Data> {
        val query = MyScheduleQuery(eventId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Paged by a caller-chosen limit and cursor. toMeetingRequestPage sorts each page newest first
     * and adds unseen and total counts.
     */
    fun queryMeetingRequests(
        limit: Int,
        cursor: String?
    ): Observable<CursorPaginatedListResponse<MeetingRequest>> {
        val query = MeetingRequestsQuery(
            Input.optional(buildCursorPagination(limit, cursor))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toMeetingRequestPage(response) }
    }

    /**
     * Only the cursor is given to the pagination input; its other fields are left to the
     * constructor's defaults.
     */
    fun queryMyEventConnections(
        eventId: String,
        cursor: String?
    ): Observable<MyEventConnectionsQuery.Data> {
        val query = MyEventConnectionsQuery(
            eventId,
            Input.optional(Core_CursorPaginationInput(Input.optional(cursor)))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Emits pageInfo.totalResults for the exhibitor's meetings. A null count makes the !! throw,
     * which ends the Observable with a NullPointerException.
     */
    fun queryExhibitorMeetingsCount(exhibitorId: String): Observable<Int> {
        val query = MyExhibitorMeetingsCountQuery(exhibitorId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { extractTotalResults(it)!! }
    }

    /**
     * NETWORK_ONLY overrides the cache-and-network default, so this query never answers from the
     * cache and each subscription goes to the server.
     */
    fun queryApplicationConfig(): Observable<ApplicationConfigQuery.Data> {
        val query = ApplicationConfigQuery()
        val call = apolloClient.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)

        return call.toObservableItems()
    }

    fun queryFetchSelfCustomFields(eventId: String): Observable<FetchSelfCustomFieldsQuery.Data> {
        val query = FetchSelfCustomFieldsQuery(eventId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * ignoreElements discards whatever data the mutation returns, so the caller only learns
     * whether it completed or failed.
     */
    fun sendConnectionRequest(
        data: Core_SendConnectionRequestInput
    ): Completable {
        val mutation = SendConnectionRequestMutation(data)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * The four arguments are wrapped in the V2 input type, with message optional; the mutation
     * Data from the last emission is returned.
     */
    fun sendExhibitorMeetingRequest(
        exhibitorId: String,
        meetingId: String,
        placeId: String,
        message: String?
    ): Single<SendExhibitorMeetingRequestMutation.Data> {
        val mutation = SendExhibitorMeetingRequestMutation(
            Core_SendExhibitorMeetingRequestV2Input(
                exhibitorId,
                meetingId,
                placeId,
                Input.optional(message)
            )
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * Unlike the exhibitor variant, placeId is wrapped in Core_MeetingPlaceInput, and the mutation
     * takes userId, place, meetingId and message in that order.
     */
    fun sendUserMeetingRequest(
        userId: String,
        meetingId: String,
        placeId: String,
        message: String?
    ): Single<SendUserMeetingRequestMutation.Data> {
        val mutation = SendUserMeetingRequestMutation(
            userId,
            Core_MeetingPlaceInput(
                Input.optional(placeId)
            ),
            meetingId,
            Input.optional(message)
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * Resolves to the PDF URL from the first response that has one. If none does, the Maybe
     * completes empty. The !! cannot fire because filter has already removed responses without a
     * URL.
     */
    fun exportConnectionInfoAsPdf(connectionId: String): Maybe<String> {
        val mutation = ExportConnectionInfoAsPdfMutation(connectionId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .filter { hasUrl(it) }
            .firstElement()
            .map { extractUrl(it)!! }
    }

    /**
     * firstOrError keeps the first emission and disposes of the rest; imageUrl is passed
     * unchanged.
     */
    fun createOcrContact(imageUrl: String): Single<CreateOCRContactMutation.Data> {
        val mutation = CreateOCRContactMutation(imageUrl)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .firstOrError()
    }

    /**
     * code and event are optional and personData is required; the Data from the last emission is
     * returned.
     */
    fun createContact(
        code: String?,
        personData: Core_PersonInput,
        event: String?
    ): Single<CreateContactMutation.Data> {
        val mutation = CreateContactMutation(
            Input.optional(code),
            personData,
            Input.optional(event)
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * Yields the contact URL string from the last emission; an empty stream fails with
     * NoSuchElementException.
     */
    fun exportContact(): Single<String> {
        val mutation = ExportContactMutation()
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .map { extractContactUrl(it) }
            .lastOrError()
    }

    /**
     * Takes only the first response, which under the default fetcher may be the cached one. A
     * first response whose url is null makes the !! throw, so the Maybe errors rather than
     * completing empty.
     */
    fun exportMyVisitPdf(eventId: String, sortType: String?): Maybe<String> {
        val query = ExportMyVisitPdfQuery(
            eventId,
            Input.optional(sortType)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .firstElement()
            .map { extractVisitPdfUrl(it)!! }
    }

    /**
     * Stays an Observable, unlike the PDF exports: every response that has a calendar URL emits
     * it, responses without one are dropped, and the stream ends when the underlying call does.
     */
    fun exportMeetingCalendar(
        eventId: String,
        options: Core_ExportEventAgendaAsICalendarInput
    ): Observable<String> {
        val query = ExportMeetingCalendarQuery(
            eventId,
            Input.optional(options)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .filter { hasCalendarUrl(it) }
            .map { extractCalendarUrl(it)!! }
    }

    /**
     * locale is optional. The mutation's data is discarded, so only completion or failure reaches
     * the caller.
     */
    fun sendMagicLink(email: String, locale: Auth_Locale?): Completable {
        val mutation = SendMagicLinkMutation(
            email,
            Input.optional(locale)
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * The mutation takes appId, token and device type in that order, with the type fixed to
     * ANDROID. flatMapCompletable runs checkRegisterDeviceId on each response, so a false result
     * becomes an error instead of a silent completion.
     */
    fun registerDeviceId(token: String, appId: String): Completable {
        val mutation = RegisterDeviceIdMutation(
            appId,
            token,
            DeviceType.ANDROID
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .flatMapCompletable { checkRegisterDeviceId(it) }
    }

    /**
     * Follows registerDeviceId: checkUnregisterDeviceId turns a false flag into an
     * OperationFailedException.
     */
    fun unregisterDeviceId(token: String): Completable {
        val mutation = UnregisterDeviceIdMutation(token)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .flatMapCompletable { checkUnregisterDeviceId(it) }
    }

    /**
     * toFile() runs as soon as this method is called, before any Single exists, and throws
     * IllegalArgumentException for a Uri whose scheme is not file. The upload name is the file's
     * last path segment, and the content type is always image/jpeg.
     */
    fun createUploadUrl(uri: Uri): Single<CreateUploadUrlMutation.Data> {
        val mutation = CreateUploadUrlMutation(
            Core_CreateUploadUrlInput(
                Input.optional(uri.toFile().name),
                "image/jpeg"
            )
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * eventCode, tags and rating are bundled into one Core_ConnectionDataInput, which is built
     * even when all three are null. firstOrError keeps the first result.
     */
    fun scanCode(
        content: String,
        user: String?,
        eventCode: String?,
        tags: List<Core_TagInput>?,
        rating: Double?
    ): Single<ScanCodeMutation.Data> {
        val mutation = ScanCodeMutation(
            content,
            Input.optional(user),
            Input.optional(Core_ConnectionDataInput(
                Input.optional(eventCode),
                Input.optional(tags),
                Input.optional(rating)
            ))
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .firstOrError()
    }

    /**
     * Paged like queryMeetingRequests by limit and cursor; toConnectionRequestPage sorts each page
     * newest first.
     */
    fun queryConnectionRequests(
        limit: Int,
        cursor: String?
    ): Observable<CursorPaginatedListResponse<ConnectionRequest>> {
        val query = ConnectionRequestsQuery(
            Input.optional(buildCursorPagination(limit, cursor))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { response -> toConnectionRequestPage(response) }
    }

    /**
     * A null fetchPolicy keeps the client's cache-and-network default. filter is optional, limit
     * is a required size, and toConnectionPage drops null nodes.
     */
    fun queryMyConnections(
        filter: String?,
        limit: Int,
        fetchPolicy: ResponseFetcher?
    ): Observable<CursorPaginatedListResponse<MyConnectionsQuery.Node>> {
        val query = MyConnectionsQuery(
            Input.optional(filter),
            limit
        )
        // Declared var because responseFetcher returns a new call object that has to replace this
        // one.
        var call = apolloClient.query(query)

        if(fetchPolicy != null) {
            call = call.responseFetcher(fetchPolicy)
        }

        return call.toObservableItems()
            .map { response -> toConnectionPage(response) }
    }

    fun queryConnection(connectionId: String): Observable<ConnectionQuery.Data> {
        val query = ConnectionQuery(connectionId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Deletes by connection id; only completion or failure is reported.
     */
    fun deleteConnection(id: String): Completable {
        val mutation = DeleteConnectionMutation(id)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * doOnComplete runs only after the mutation succeeds, so the id reaches the accepted relay on
     * success alone. A failed call pushes nothing, and neither does a Completable that is never
     * subscribed.
     */
    fun acceptRequest(requestId: String): Completable {
        val mutation = AcceptRequestMutation(requestId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
            .doOnComplete { emitAcceptedRequest(requestId) }
    }

    /**
     * Same flow as acceptRequest, but the id goes to the rejected relay.
     */
    fun rejectRequest(requestId: String): Completable {
        val mutation = RejectRequestMutation(requestId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
            .doOnComplete { emitRejectedRequest(requestId) }
    }

    /**
     * Returns the raw login Data. This method stores no tokens, so whatever the response holds is
     * left to the caller.
     */
    fun loginWithSecret(key: String, secret: String): Single<LoginSecretMutation.Data> {
        val mutation = LoginSecretMutation(key, secret)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * Reduces the response to the access token string from the last emission.
     */
    fun refreshAccessToken(refreshToken: String): Single<String> {
        val mutation = RefreshAccessTokenMutation(refreshToken)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .map { data -> extractAccessToken(data) }
            .lastOrError()
    }

    /**
     * Same shape as loginWithSecret, using the reset-and-login mutation.
     */
    fun resetAndLogin(key: String, secret: String): Single<ResetAndLoginMutation.Data> {
        val mutation = ResetAndLoginMutation(key, secret)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * Emits the user's lookingForTags list. If criteria is missing, is not a Core_SelfUser, or has
     * no tags, extractLookingForTags returns null and the !! throws.
     */
    fun queryMatchmakingCriteria(userId: String): Observable<List<String?>> {
        val query = MyMatchmakingCriteriaQuery(userId)
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { extractLookingForTags(it)!! }
    }

    fun createCompany(
        data: Core_CompanyCreateInput
    ): Completable {
        val mutation = CreateCompanyMutation(data)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * lastOrError comes before map here, so the !! runs once on the final Data; a null company
     * turns the Single into an error.
     */
    fun joinCompany(companyId: String): Single<Company> {
        val mutation = JoinCompanyMutation(companyId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
            .map { extractJoinedCompany(it)!! }
    }

    fun leaveCompany(): Completable {
        val mutation = LeaveCompanyMutation()
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    fun updateCompany(data: Core_CompanyInput): Completable {
        val mutation = UpdateCompanyMutation(data)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * Full user update whose result data is discarded; updateUserSimple is the variant that
     * returns the updated info.
     */
    fun updateUser(userData: Core_UserInput): Completable {
        val mutation = UpdateUserMutation(userData)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * All three arguments have defaults, so a caller can send a person, a user input, both or
     * neither, and updatePublicInfo defaults to true. The mutation takes person, input and flag in
     * that order. If no info comes back, extractBasicUserInfo throws and the Single fails.
     */
    fun updateUserSimple(
        input: Core_UserInput? = null,
        person: Core_PersonInput? = null,
        updatePublicInfo: Boolean = true
    ): Single<BasicUserInfo> {
        val mutation = UpdateUserSimpleMutation(
            Input.optional(person),
            Input.optional(input),
            Input.optional(updatePublicInfo)
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .map { extractBasicUserInfo(it) }
            .lastOrError()
    }

    /**
     * Each tag string becomes a Core_TagInput of type USER, so ["a", "b"] turns into two USER
     * tags. A null list stays null rather than becoming empty.
     */
    fun updateConnection(userId: String, rating: String?, tags: List<String>?): Completable {
        val mutation = UpdateConnectionMutation(
            userId,
            Input.optional(rating),
            Input.optional(tags?.map { Core_TagInput(it, Core_TagTypeEnum.USER) })
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * rating is widened from Float to Double for the variable, and null stays null.
     */
    fun updateConnectionRating(connectionId: String, rating: Float?): Completable {
        val mutation = UpdateConnectionRatingMutation(
            connectionId,
            Input.optional(rating?.toDouble())
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * firstOrError takes the first response, and its isVisible flag is returned.
     */
    fun updateMyVisibility(
        eventId: String,
        allow: Boolean
    ): Single<Boolean> {
        val mutation = UpdateMyVisibilityMutation(
            eventId,
            allow
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .firstOrError()
            .map { extractVisibility(it) }
    }

    fun declineMeeting(meetingId: String): Completable {
        val mutation = DeclineMeetingMutation(meetingId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    fun cancelMeeting(meetingId: String): Completable {
        val mutation = CancelMeetingMutation(meetingId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * Returns the Data of the first emission; firstOrError fails if the stream ends empty.
     */
    fun acceptMeeting(meetingId: String): Single<AcceptMeetingMutation.Data> {
        val mutation = AcceptMeetingMutation(meetingId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .firstOrError()
    }

    /**
     * Forms of one session, 50 per page through buildCursorPagination.
     */
    fun queryForms(
        sessionId: String,
        cursor: String?
    ): Observable<FormsQuery.Data> {
        val query = FormsQuery(
            sessionId,
            Input.optional(buildCursorPagination(50, cursor))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * attendees is placed in the first slot of the pagination input, the slot
     * buildCursorPagination uses for a cursor, with a page size of 80, while after is a separate
     * variable. onlineFilter and myNetworkFilter are required Booleans, and sortInput may be null.
     */
    fun queryPeopleList(
        eventId: String,
        viewId: String,
        attendees: String?,
        after: String?,
        filters: List<Core_EventPeopleListViewFilterInput>,
        onlineFilter: Boolean,
        myNetworkFilter: Boolean,
        sortInput: Core_EventPeopleSortInput?
    ): Observable<PeopleListQuery.Data> {
        val pagination = Core_CursorPaginationInput(
            Input.optional(attendees),
            Input.optional(80)
        )
        val query = PeopleListQuery(
            viewId,
            Input.optional(after),
            eventId,
            Input.optional(pagination),
            Input.optional(filters),
            onlineFilter,
            myNetworkFilter,
            Input.optional(sortInput)
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * doOnNext checks each response for field errors. A non-empty list throws GraphQlException
     * inside the operator, which ends the stream with that error before lastOrError can produce a
     * value.
     */
    fun updateEventPerson(eventPersonId: String, fields: List<Core_CustomFieldUnionInput>): Single<UpdateEventPersonMutation.Data> {
        val mutation = UpdateEventPersonMutation(
            eventPersonId,
            fields
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .doOnNext { checkUpdateEventPersonErrors(it) }
            .lastOrError()
    }

    /**
     * The input takes meetingId, status and rating in that order; rating becomes a Double or stays
     * null.
     */
    fun sendFeedbackOnMeeting(status: Boolean, meetingId: String, rating: Float?): Completable {
        val mutation = SendFeedbackOnMeetingMutation(
            Core_SendFeedbackOnMeetingInput(
                meetingId,
                status,
                Input.optional(rating?.toDouble())
            )
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * Data is discarded; applyEventProfile has the same shape with the apply mutation.
     */
    fun discardEventProfile(eventId: String): Completable {
        val mutation = DiscardEventProfileMutation(eventId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    fun applyEventProfile(eventId: String): Completable {
        val mutation = ApplyEventProfileMutation(eventId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .ignoreElements()
    }

    /**
     * availability goes into Core_UpdateHostMeetingInput. The result is the updated HostMeeting
     * fragment from the last emission.
     */
    fun updateHostMeetingSlot(meetingId: String, availability: Boolean): Single<HostMeeting> {
        val mutation = UpdateHostMeetingSlotMutation(
            meetingId,
            Core_UpdateHostMeetingInput(
                Input.optional(availability)
            )
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
            .map { extractHostMeeting(it) }
    }

    /**
     * day is sent as its ISO string, in the yyyy-MM-dd form LocalDate prints. Every returned item
     * is mapped to its HostMeeting fragment by extractHostMeetings.
     */
    fun updateHostMeetingDay(
        eventId: String,
        day: LocalDate,
        availability: Boolean
    ): Single<List<HostMeeting>> {
        val mutation = UpdateHostMeetingDayMutation(
            eventId,
            Input.optional(day.toString()),
            Core_UpdateHostMeetingsByEventInput(
                Input.optional(availability)
            )
        )
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
            .map { extractHostMeetings(it) }
    }

    /**
     * extractJoinPublicEvent checks payload errors first. With none, a missing event makes its !!
     * throw, failing the Single.
     */
    fun joinPublicEvent(eventId: String): Single<EventBasicInfo> {
        val mutation = JoinPublicEventMutation(eventId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
            .map { extractJoinPublicEvent(it) }
    }

    /**
     * Same error check as joinPublicEvent, but the extractor returns null for a missing event and
     * the !! here turns that null into the error.
     */
    fun joinOrganizationEvent(eventId: String): Single<EventBasicInfo> {
        val mutation = JoinOrganizationEventMutation(eventId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
            .map { extractJoinOrganizationEvent(it)!! }
    }

    /**
     * Returns the raw Data of the last emission.
     */
    fun joinRoundtable(roundtableId: String): Single<JoinRoundtableMutation.Data> {
        val mutation = JoinRoundtableMutation(roundtableId)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * Joins by event code rather than id and returns the raw Data of the last emission.
     */
    fun joinEvent(code: String): Single<JoinEventMutation.Data> {
        val mutation = JoinEventMutation(code)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    /**
     * cacheKey fills the cursor slot and me fills the page-size slot of the pagination input.
     */
    fun queryOnlinePeople(
        viewId: String,
        cacheKey: String?,
        me: Int
    ): Observable<OnlinePeopleQuery.Data> {
        val query = OnlinePeopleQuery(
            viewId,
            Input.optional(Core_CursorPaginationInput(Input.optional(cacheKey), Input.optional(me)))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * Flowable.defer builds a new subscription for each subscriber, so the access token is read at
     * subscribe time rather than when this method is called. A resubscription after the token
     * changes therefore sends the new token.
     */
    fun queryOnlineSubscription(): Flowable<OnlineSubscribtionSubscription.Data> {
        return Flowable.defer { this.createOnlineSubscription() }
    }

    /**
     * Reduces the count query to an Int. A missing suggestedEvents object counts as 0, and
     * lastOrError waits for the final emission.
     */
    fun checkSuggestedEventsCount(): Single<Int> {
        val query = CheckSuggestedEventsCountQuery()
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .lastOrError()
            .map { extractSuggestedEventsCount(it) }
    }

    fun rateSession(programId: String, rating: Float?, comment: String?): Single<RateSessionMutation.Data> {
        // Built only to be refetched with the mutation below; it is never subscribed to here.
        val query = SimpleSessionQuery(programId)
        val mutation = RateSessionMutation(
            programId,
            Input.optional(rating?.toDouble()),
            Input.optional(comment)
        )

        // refetchQueries makes Apollo run the session query again after the mutation, so cached
        // session data picks up the new rating.
        val call = apolloClient.mutate(mutation).refetchQueries(query)

        return call.toObservableData()
            .lastOrError()
    }

    //// NOTIFICATIONS HANDLERS
    fun queryUnseenNotificationRequests(): Observable<Int> {
        // Emits the unseen notification counter; a null counter makes the !! throw and ends the
        // stream with an error.
        val query = NotificationCounterQuery()
        val call = apolloClient.query(query)

        return call.toObservableItems()
            .map { extractNotificationCounter(it)!! }
    }

    /**
     * Only the cursor is set on the pagination input; the page size is left to its defaults.
     */
    fun queryNotifications(cursor: String?): Observable<NotificationsQuery.Data> {
        val query = NotificationsQuery(
            Input.optional(Core_CursorPaginationInput(Input.optional(cursor)))
        )
        val call = apolloClient.query(query)

        return call.toObservableItems()
    }

    /**
     * vararg lets callers pass ids one by one or spread an array; they are copied into a list for
     * the mutation.
     */
    fun markNotificationsAsSeen(vararg ids: String): Completable {
        // With no ids the returned Completable completes at once and no network call is made.
        if (ids.isEmpty()) return Completable.complete()

        val mutation = MarkAsSeenMutation(ids.toList())
        val call = apolloClient.mutate(mutation)

        return call.toObservableData().ignoreElements()
    }

    /**
     * The default argument is evaluated at each call that omits date, through
     * dateProvider.defaultInstanceT().
     */
    fun resetNotificationCounter(date: ZonedDateTime = dateProvider.defaultInstanceT()): Single<Int> {
        // A new formatter is made on every call. The pattern carries no offset, so the GMT zone
        // set below fixes what the string means: 14:30 at UTC+2 is sent as 12:30:00 on the
        // matching GMT calendar day.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT")

        // Going through epoch milliseconds drops the zone and anything finer than a millisecond,
        // and the pattern then drops the milliseconds too.
        val timestamp = date.toInstant().toEpochMilli()
        val dateObj = Date(timestamp)

        // The formatted string is the only variable. The counter of the first response is
        // returned, and a null counter fails the Single through !!.
        val mutation = ResetNotificationCounterMutation(format.format(dateObj))
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .firstOrError()
            .map { extractResetCounter(it)!! }
    }

    //// FORMS HANDLERS
    fun addReplyToForm(input: Core_AddReplyToFormInput): Single<AddReplyToFormMutation.Data> {
        // Returns the raw Data of the last emission.
        val mutation = AddReplyToFormMutation(input)
        val call = apolloClient.mutate(mutation)

        return call.toObservableData()
            .lastOrError()
    }

    //// SUBSCRIPTION HANDLERS
    private fun createOnlineSubscription(): Flowable<OnlineSubscribtionSubscription.Data> {
        // A missing access token is replaced by an empty string, so the subscription is still
        // created.
        val token = sessionManager.accessToken ?: ""
        val subscription = OnlineSubscribtionSubscription(token)
        val call = apolloClient.subscribe(subscription)

        return call.toSingleData()
    }

    /**
     * The cursor goes in the first slot and the limit in the second; for example, (50, null) asks
     * for the first 50 items.
     */
    private fun buildCursorPagination(limit: Int, cursor: String?): Core_CursorPaginationInput {
        return Core_CursorPaginationInput(Input.optional(cursor), Input.optional(limit))
    }

    //// HANDLING NON-PERSISTENT MEMORY
    fun getAcceptedRequestRelay(): Observable<String> = acceptedRequestRelay

    /**
     * Both getters hand out the relays typed as Observable, so callers can subscribe but cannot
     * push. A PublishRelay replays nothing, so a listener sees only ids pushed after it
     * subscribed.
     */
    fun getRejectedRequestRelay(): Observable<String> = rejectedRequestRelay

    /**
     * The relays live here, so every CoreClient instance pushes to and reads from the same two
     * streams. Apart from the two emit helpers, the helpers below read only their argument.
     */
    companion object {
        /**
         * Fed by emitAcceptedRequest after acceptRequest completes. A relay never terminates, so
         * subscribers stay attached until they dispose.
         */
        @Deprecated("")
        private val acceptedRequestRelay = PublishRelay.create<String>()

        /**
         * Fed by emitRejectedRequest after rejectRequest completes; like the accepted relay, it
         * never terminates.
         */
        @Deprecated("")
        private val rejectedRequestRelay = PublishRelay.create<String>()

        /**
         * EVENT MODULE
         */
        private fun toEventPage(input: EventListQuery.Data): CursorPaginatedListResponse<EventBasicInfo> {
            // Only the first community node is read. If there is none, or it has no events, items
            // becomes an empty list.
            val list = input.core_communities.nodes.firstOrNull()?.events?.nodes

            val items = list?.map { it.fragments.eventBasicInfo } ?: emptyList()

            // Page info follows the same nullable path, so a missing community yields null page
            // info.
            val eventPageInfoBis = input.core_communities.nodes
                .firstOrNull()
                ?.events?.pageInfo?.fragments?.pageInfoBis

            // toPagedResultBis receives possibly null page info together with the items list.
            return eventPageInfoBis.toPagedResultBis(items)
        }

        /**
         * Same layout as toEventPage, but over suggestedEvents.
         */
        private fun toSuggestedEventPage(input: SuggestedEventsListQuery.Data): CursorPaginatedListResponse<EventBasicInfo> {
            val list = input.core_communities.nodes.firstOrNull()?.suggestedEvents?.nodes

            // Left nullable here; orEmpty below supplies the empty list when the nodes are
            // missing.
            val items = list?.map { it.fragments.eventBasicInfo }

            val suggestedEventsPageInfoBis = input.core_communities.nodes
                .firstOrNull()
                ?.suggestedEvents?.pageInfo?.fragments?.pageInfoBis

            return suggestedEventsPageInfoBis.toPagedResultBis(items.orEmpty())
        }

        /**
         * SCHEDULE
         */
        private fun extractHostMeeting(input: UpdateHostMeetingSlotMutation.Data): HostMeeting {
            return input.core_updateHostMeeting.fragments.hostMeeting
        }

        /**
         * SESSION
         */
        private fun toProgramPage(response: ExhibitorProgramQuery.Data): CursorPaginatedListResponse<ProgramBasicInfo> {
            // core_exhibitorPlannings is nullable: a null value gives no items and null page info.
            val data = response.core_exhibitorPlannings

            val nodes = data?.nodes

            // mapNotNull drops both null nodes and nodes without the programBasicInfo fragment.
            val items = nodes?.mapNotNull { it?.fragments?.programBasicInfo } ?: emptyList()

            val rawPageInfo = response.core_exhibitorPlannings?.pageInfo?.fragments?.pageInfo

            // Uses toPagedResult, matching the pageInfo fragment, rather than toPagedResultBis.
            return rawPageInfo.toPagedResult(items)
        }

        /**
         * USERS
         */
        private fun extractVisibility(response: UpdateMyVisibilityMutation.Data): Boolean {
            return response.isVisible
        }

        /**
         * Null suggestions are removed and the order of the rest is kept.
         */
        private fun extractSuggestions(response: SuggestedMatchmakingCriteriaQuery.Data): List<String> {
            return response.suggestions.filterNotNull()
        }

        /**
         * Swapping the arguments to compareValues gives descending order: for requests dated t1
         * before t2, compareValues(t2, t1) is positive, so t2 comes first. The sort covers this
         * page only, not the whole list across pages.
         */
        private fun toMeetingRequestPage(input: MeetingRequestsQuery.Data):
                CursorPaginatedListResponse<MeetingRequest> {

            // Page fields are copied one to one from the response; only the item list is
            // reordered.
            val rawPageInfo = input.meetingRequests.pageInfo
            val rawNodes = input.meetingRequests.nodes

            // Newest requests first
            val requests = rawNodes.mapNotNull { node -> node.fragments.meetingRequest }
                .sortedWith(Comparator { first: MeetingRequest, second: MeetingRequest ->
                    compareValues(second.date, first.date)
                })

            // The unseen count comes from a separate unseenCount field of the same response, so
            // the page carries both the total and the unseen figures.
            val unseenCount = input.unseenCount.totalCount
            val totalCount = input.meetingRequests.totalCount

            // Arguments go in the order has-next, has-previous, start cursor, end cursor, total,
            // unseen and items.
            return CursorPaginatedListResponse(
                rawPageInfo.hasNextPage,
                rawPageInfo.hasPreviousPage,
                rawPageInfo.startCursor,
                rawPageInfo.endCursor,
                totalCount,
                unseenCount,
                requests
            )
        }

        /**
         * Returns null when the server omits totalResults; the !! in queryExhibitorMeetingsCount
         * turns that into an error.
         */
        private fun extractTotalResults(data: MyExhibitorMeetingsCountQuery.Data): Int? {
            return data.allExhibitorMeetings.pageInfo.totalResults
        }

        private fun toCompanyPage(input: SearchCompanyQuery.Data):
                CursorPaginatedListResponse<Company> {

            val rawNodes = input.companies.nodes

            // Every node is mapped with no null filtering.
            val companies = rawNodes.map { rawCompany -> rawCompany.fragments.company }
            val rawPageInfo = input.companies.pageInfo.fragments.pageInfoBis

            // Backward paging is fixed to false with a null start cursor, and both counts are 0,
            // because this response's counts are not read.
            return CursorPaginatedListResponse(
                rawPageInfo.hasNextPage,
                false,
                null,
                rawPageInfo.endCursor,
                0,
                0,
                companies
            )
        }

        /**
         * Maps every node to its fragment without filtering and passes totalCount to
         * toPagedResultBis.
         */
        private fun toTeamMemberPage(input: ExhibitorMembersQuery.Data):
                CursorPaginatedListResponse<BasicEventPersonInfo> {

            val members = input.teamMembers.nodes.map { node -> node.fragments.basicEventPersonInfo }

            return input.teamMembers.pageInfo.fragments.pageInfoBis
                .toPagedResultBis(members, input.teamMembers.totalCount)
        }

        /**
         * Turns the server's Boolean into a Completable: true completes, and false errors with an
         * OperationFailedException that carries the response.
         */
        private fun checkRegisterDeviceId(input: RegisterDeviceIdMutation.Data): CompletableSource {
            return if (input.registerDeviceId) {
                Completable.complete()
            } else {
                Completable.error(
                    OperationFailedException(
                        input,
                        "Failed to register FCM token. Server returned false."
                    )
                )
            }
        }

        /**
         * Applies the same decision as checkRegisterDeviceId to the unregister flag.
         */
        private fun checkUnregisterDeviceId(input: UnregisterDeviceIdMutation.Data): CompletableSource {
            return if (input.unRegisterDeviceId) {
                Completable.complete()
            } else {
                Completable.error(
                    OperationFailedException(
                        input,
                        "Failed to register FCM token. Server returned false."
                    )
                )
            }
        }

        private fun extractAccessToken(input: RefreshAccessTokenMutation.Data): String {
            return input.accessToken
        }

        /**
         * Null when criteria is absent, is not of the Core_SelfUser type, or has no tags.
         */
        private fun extractLookingForTags(input: MyMatchmakingCriteriaQuery.Data): List<String?>? {
            return input.criteria?.asCore_SelfUser?.lookingForTags
        }

        /**
         * Throwing here, inside the map of updateUserSimple, turns a missing info field or
         * fragment into an error of the returned Single.
         */
        private fun extractBasicUserInfo(input: UpdateUserSimpleMutation.Data): BasicUserInfo {
            val rawUserInfo = input.info

            return rawUserInfo?.fragments?.basicUserInfo
                ?: throw IllegalArgumentException("Information not returned")
        }

        /**
         * Same layout as toMeetingRequestPage, except that dates here are strings: each comparison
         * parses both with parseOffsetDateTime and orders by the parsed values, newest first.
         */
        private fun toConnectionRequestPage(input: ConnectionRequestsQuery.Data):
                CursorPaginatedListResponse<ConnectionRequest> {

            val rawPageInfo = input.connectionRequests.pageInfo
            val rawNodes = input.connectionRequests.nodes

            // Newest requests first
            val requests = rawNodes.mapNotNull { node ->node.fragments.connectionRequest }
                .sortedWith(Comparator { first: ConnectionRequest, second: ConnectionRequest ->
                    compareValues(
                        second.date.parseOffsetDateTime(),
                        first.date.parseOffsetDateTime()
                    )
                })

            val unseenCount = input.unseenCount.totalCount
            val totalCount = input.connectionRequests.totalCount

            return CursorPaginatedListResponse(
                rawPageInfo.hasNextPage,
                rawPageInfo.hasPreviousPage,
                rawPageInfo.startCursor,
                rawPageInfo.endCursor,
                totalCount,
                unseenCount,
                requests
            )
        }

        private fun toConnectionPage(input: MyConnectionsQuery.Data):
                CursorPaginatedListResponse<MyConnectionsQuery.Node> {

            // core_connections may be null, which gives null page info here and an empty item list
            // below, both handed to fromPageInfo.
            val rawPageInfo = input.core_connections?.pageInfo?.fragments?.pageInfo

            // filterNotNull keeps the remaining nodes in server order.
            val rawItems = input.core_connections?.nodes?.filterNotNull() ?: emptyList()

            return CursorPaginatedListResponse.fromPageInfo(rawPageInfo, rawItems)
        }

        private fun extractNotificationCounter(input: NotificationCounterQuery.Data): Int? {
            return input.counter
        }

        private fun extractVisitPdfUrl(input: ExportMyVisitPdfQuery.Data): String? {
            return input.url
        }

        /**
         * Like toSpeakerPage: all nodes are mapped and totalCount is passed along.
         */
        private fun toAttendeePage(input: ProgramAttendeesQuery.Data):
                CursorPaginatedListResponse<BasicEventPersonInfo> {

            val rawNodes = input.attendees.nodes

            val attendees = rawNodes.map { node -> node.fragments.basicEventPersonInfo }

            val totalCount = input.attendees.totalCount
            val pageInfo = input.attendees.pageInfo.fragments.pageInfoBis

            return pageInfo.toPagedResultBis(attendees, totalCount)
        }

        /**
         * A null isBookmarked is reported as false.
         */
        private fun extractBookmarked(response: ToggleBookmarkExhibitorMutation.Data): Boolean {
            return response.core_bookmarkExhibitor.isBookmarked ?: false
        }

        /**
         * Builds the list by hand. A null node list gives an empty list, and null items or items
         * without the fragment are skipped, so nodes [a, null, b] give [a, b].
         */
        private fun toCommonConnectionPage(input: CommonConnectionsQuery.Data):
                CursorPaginatedListResponse<BasicUserInfo> {

            val rawPageInfo = input.core_commonConnections?.pageInfo?.fragments?.pageInfo

            var rawItems: MutableList<BasicUserInfo>? = null
            val currentRawList = input.core_commonConnections?.nodes
            if (currentRawList != null) {
                rawItems = ArrayList()
                for (item in currentRawList) {
                    val currentItem = item?.fragments?.basicUserInfo
                    if (currentItem != null) {
                        rawItems.add(currentItem)
                    }
                }
            }

            // rawItems is still null only when the node list was missing, and it is then replaced
            // by an empty list.
            return CursorPaginatedListResponse.fromPageInfo(rawPageInfo, rawItems ?: emptyList())
        }

        /**
         * A missing suggestedEvents object counts as zero.
         */
        private fun extractSuggestedEventsCount(response: CheckSuggestedEventsCountQuery.Data): Int {
            return response.core_suggestedEvents?.totalCount ?: 0
        }

        /**
         * Pushes into the shared relay; it is called from acceptRequest's doOnComplete.
         */
        private fun emitAcceptedRequest(requestId: String) = acceptedRequestRelay.accept(requestId)

        /**
         * Every node is mapped, so the speaker list has exactly as many entries as the response
         * has nodes.
         */
        private fun toSpeakerPage(input: ProgramSpeakersQuery.Data):
                CursorPaginatedListResponse<BasicEventPersonInfo> {

            val rawNodes = input.speakers.nodes

            val speakers = rawNodes.map { node -> node.fragments.basicEventPersonInfo }

            val totalCount = input.speakers.totalCount
            val pageInfo = input.speakers.pageInfo.fragments.pageInfoBis

            return pageInfo.toPagedResultBis(speakers, totalCount)
        }

        private fun extractContactUrl(response: ExportContactMutation.Data): String {
            return response.contactUrl
        }

        /**
         * Serves as the filter in exportConnectionInfoAsPdf, so the later !! never sees a null
         * URL.
         */
        private fun hasUrl(response: ExportConnectionInfoAsPdfMutation.Data): Boolean {
            return response.url != null
        }

        private fun extractUrl(response: ExportConnectionInfoAsPdfMutation.Data): String? {
            return response.url
        }

        /**
         * Serves as the filter in exportMeetingCalendar, which keeps the later !! from seeing
         * null.
         */
        private fun hasCalendarUrl(response: ExportMeetingCalendarQuery.Data): Boolean {
            return response.calendarUrl != null
        }

        private fun extractCalendarUrl(response: ExportMeetingCalendarQuery.Data): String? {
            return response.calendarUrl
        }

        private fun extractResetCounter(data: ResetNotificationCounterMutation.Data): Int? {
            return data.counter
        }

        /**
         * Pushes into the shared rejected relay; it is called from rejectRequest's doOnComplete.
         */
        private fun emitRejectedRequest(requestId: String) = rejectedRequestRelay.accept(requestId)

        /**
         * Keeps only each error's message, wrapped as an Apollo Error. A non-empty list is thrown
         * as GraphQlException, while a null or empty errors field lets the response through.
         */
        private fun checkUpdateEventPersonErrors(response: UpdateEventPersonMutation.Data) {
            response.core_updateEventPerson.errors?.let {
                val error = it.map { item ->
                    Error(item.message)
                }

                if(error.isNotEmpty())
                    throw GraphQlException(error)

            }
        }

        /**
         * Null when the response has no company or no company fragment.
         */
        private fun extractJoinedCompany(response: JoinCompanyMutation.Data): Company? {
            return response.company?.fragments?.company
        }

        private fun extractJoinOrganizationEvent(response: JoinOrganizationEventMutation.Data): EventBasicInfo? {
            // Payload errors take priority over data: any non-empty error list throws, even when
            // an event is also present.
            response.core_joinOrganizationEvent.errors?.let {
                val error = it.map { item -> item.fragments.payloadError }
                if(error.isNotEmpty())
                    throw toPayloadException(error)
            }

            // Null if no event came back; the caller's !! turns that into an error.
            return response.core_joinOrganizationEvent.event?.fragments?.eventBasicInfo
        }

        private fun extractJoinPublicEvent(response: JoinPublicEventMutation.Data): EventBasicInfo {
            // Runs the same error check as extractJoinOrganizationEvent.
            response.core_joinPublicEvent.errors?.let {
                val error = it.map { item -> item.fragments.payloadError }
                if(error.isNotEmpty())
                    throw toPayloadException(error)
            }

            // Unlike the organization variant, this returns a non-null type, so a missing event
            // throws NullPointerException here.
            return response.core_joinPublicEvent.event!!
                .fragments.eventBasicInfo
        }

        /**
         * Maps every returned item to its HostMeeting fragment and keeps their order.
         */
        private fun extractHostMeetings(response: UpdateHostMeetingDayMutation.Data): List<HostMeeting> {
            return response.core_updateHostMeetingsByEvent.map {
                it.fragments.hostMeeting
            }
        }

        /**
         * Keeps both the message and the code of each PayloadError, placing the code in
         * customAttributes under the key "code". For example, two payload errors produce one
         * GraphQlException holding two Errors.
         */
        private fun toPayloadException(list: List<PayloadError>): GraphQlException {
            val errors = list.map {
                Error(
                    it.message,
                    customAttributes = mapOf(
                        "code" to it.code
                    )
                )
            }
            return GraphQlException(errors)
        }
    }
}
