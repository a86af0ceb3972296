package com.dravono.platform

import api.CoreClient
import api.graphql.GraphQlException
import api.graphql.OffsetDateTimeAdapter
import app.network.interceptor.ApolloErrorInterceptor
import app.network.interceptor.AuthInterceptor
import app.network2.HttpClientFactory
import app.network2.JwtValidator
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.dravono.apps.android.chatapi.AddReactionMutation
import com.dravono.apps.android.chatapi.CreateChannelMutation
import com.dravono.apps.android.chatapi.CreateVideoCallRoomMutation
import com.dravono.apps.android.chatapi.JoinVideoCallRoomMutation
import com.dravono.apps.android.chatapi.LeaveVideoCallRoomMutation
import com.dravono.apps.android.chatapi.MyChannelQuery
import com.dravono.apps.android.chatapi.SendMessageMutation
import com.dravono.apps.android.chatapi.type.CreateMessageInput
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldTextInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_MeetingBookingStatus
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_ScanCodeError
import com.dravono.apps.core.data.ImageUrlBuilder
import com.dravono.apps.data.SessionManager
import com.google.gson.Gson
import config.Config
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.ProtoDefaults
import java.nio.file.Path
import javax.imageio.ImageIO
import javax.inject.Provider

/** The event platform's stand-in, on its shipped data, asked by the app's CoreClient over the app's HTTP client. */
@RunWith(RobolectricTestRunner::class)
class PlatformServerTest {

    private val server = PlatformServer(Path.of("stubs/com/dravono/platform/platform-data.json"), 0).apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val sessionManager = SessionManager(context, gson)
    private val config = Config("app", "127.0.0.1", server.url(), server.subscriptionsUrl(), "${server.url()}/chat/graphql",
        server.subscriptionsUrl(), "${server.url()}/tracking/", "1", true, "dravono", server.url())
    /**
     * lateinit because the auth interceptor reaches the client through a Provider, and the client
     * can only be built after that interceptor.
     */
    private lateinit var client: CoreClient

    init {
        // The Provider reads client only when the interceptor calls it, which breaks the cycle:
        // the interceptor needs the client, and the client's HTTP stack needs the interceptor.
        val auth = AuthInterceptor(sessionManager, config, Provider { client }, JwtValidator())
        // The first interceptor passes every request on unchanged.
        val http = HttpClientFactory(context, Interceptor { it.proceed(it.request()) }, ApolloErrorInterceptor(gson), auth).createClient()
        client = CoreClient(context, http, config, sessionManager, ProtoDefaults())
    }

    @After
    fun tearDown() = server.stop()

    /** The sign-in page's redirect, as LoginWebViewActivity reads it. */
    private fun signIn() {
        val request = Request.Builder()
            .url("${server.url()}/login?include_refresh_token=true&redirect_url=dravono://registration/signup").build()
        OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute().use {
            // The tokens arrive as query parameters of the redirect target.
            val location = android.net.Uri.parse(it.header("Location"))
            sessionManager.accessToken = location.getQueryParameter("access_token")
            sessionManager.refreshToken = location.getQueryParameter("refresh_token")
        }
    }

    @Test
    fun `a query gets the data file's objects and a mutation's change shows in the next query`() {
        // a guest attends no event
        assertNull(client.queryEventBasicInfo("e-expo", null).blockingLast().userStatus)
        // Before this point the session holds no token, so the query above was asked as a guest
        // and its userStatus was null.
        signIn()
        val communities = client.queryCommunityList(null).blockingLast().core_communities
        assertEquals(listOf("Green Expo"), communities.nodes.map { it.fragments.basicCommunity.name })
        assertEquals(1, communities.totalCount)

        // The same exhibitor is read before and after the toggle: first not bookmarked, then the
        // toggle returns true, and the next query reports it bookmarked.
        assertFalse(client.queryBasicExhibitor("x-aqua").blockingLast().exhibitor!!.fragments.basicExhibitorInfo.isBookmarked!!)
        assertTrue(client.toggleBookmarkExhibitor("x-aqua").blockingGet())
        assertTrue(client.queryBasicExhibitor("x-aqua").blockingLast().exhibitor!!.fragments.basicExhibitorInfo.isBookmarked!!)
    }

    /** An operation of the app's chat API, sent to the stand-in and read by the operation's own parser. */
    private fun <D : Operation.Data> chat(operation: Operation<D, D, *>): D = answer(operation).data!!

    /**
     * Posts the operation's own request body and parses the answer with the operation's parser,
     * with the DATETIME adapter so createdAt and updatedAt become OffsetDateTime. The bearer token
     * comes from the signed-in session. Errors stay on the returned Response; chat() takes data
     * with !!, so it only suits answers that carry data.
     */
    private fun <D : Operation.Data> answer(operation: Operation<D, D, *>): Response<D> {
        val adapters = ScalarTypeAdapters(mapOf(CustomType.DATETIME to OffsetDateTimeAdapter()))
        val request = Request.Builder().url("${server.url()}/chat/graphql").header("Authorization", "Bearer ${sessionManager.accessToken}")
            .post(operation.composeRequestBody(adapters).toByteArray().toRequestBody("application/json".toMediaType())).build()
        // use closes the response once the operation has parsed its body source.
        return OkHttpClient().newCall(request).execute().use { operation.parse(it.body!!.source(), adapters) }
    }

    @Test
    fun `the chat knows the user by the core id, and a message, reaction, call, scan, contact or product filter answers what the app reads`() {
        signIn()
        // u-ann owns one user, whose rooms come in order: a named channel, then a direct one shown
        // under the other member's name.
        val rooms = chat(MyChannelQuery(listOf("u-ann"), 10, 0)).viewer.ownedUsers.single().channelsUsers
        assertEquals(listOf("Main hall", "Ben Keller"), rooms.map { it.fragments.channelUserFragment.channelDisplayName })

        val question = chat(SendMessageMutation("u-ann", CreateMessageInput("ch-hall", type = Input.optional(MessageType.QUESTION),
            textContent = Input.optional("Lunch?")))).postMessage.fragments.messageFragment
        // The type comes back as lower-case "question" although it was sent as
        // MessageType.QUESTION.
        assertEquals(listOf("question", "u-ann"), listOf(question.type, question.user?.fragments?.userFragment?.id))

        // The same reaction is added twice; the last answer still holds one reaction with count 1
        // and u-ann listed once, so a repeat does not stack.
        val reacted = List(2) { chat(AddReactionMutation("u-ann", "msg-1", "+1")).addReactionOnMessage.fragments.messageFragment }.last()
        val reaction = reacted.reactions.single()
        assertEquals(listOf("\uD83D\uDC4D", 1, listOf("u-ann")), listOf(reaction.char_, reaction.count, reaction.channelUsers.map { it.userId }))
        // Adding a reaction leaves updatedAt equal to createdAt.
        assertEquals(reacted.createdAt, reacted.updatedAt)

        val room = chat(CreateVideoCallRoomMutation("u-ann", "ch-ben", Input.optional(VideoCallProviderEnum.VONAGE)))
            .createVideoCallRoom.fragments.videoCallRoom
        val own = room.joinVideoCall!!.asVideoCallJoinDataVonage!!
        // the callee's Accept creates the channel's call again, which joins the open one
        val joined = chat(CreateVideoCallRoomMutation("u-ben", "ch-ben", Input.optional(VideoCallProviderEnum.VONAGE)))
            .createVideoCallRoom.fragments.videoCallRoom.joinVideoCall!!.asVideoCallJoinDataVonage!!
        // Caller and callee share the session, but each gets its own token.
        assertEquals(own.sessionId, joined.sessionId)
        assertNotEquals(own.token, joined.token)
        // both gone, the call has ended: it is joined no more
        listOf("u-ann", "u-ben").forEach { chat(LeaveVideoCallRoomMutation(it, room.id)) }
        // Once both participants have left, the join is answered with an error that names the room
        // id and no data, so answer() is used here instead of chat().
        assertEquals("Not found: ${room.id}", answer(JoinVideoCallRoomMutation("u-ann", room.id)).errors!!.single().message)

        // An unknown code gives a failure result carrying CODE_NOT_FOUND, not a GraphQL error.
        val failure = client.scanCode("NO-SUCH-BADGE", null, null, null, null).blockingGet().core_scanCode.fragments.scanCodeResult
        assertEquals(Core_ScanCodeError.CODE_NOT_FOUND, failure.asCore_ScanCodeFailure?.errorCode)
        // Scanning BADGE-BEN at e-expo makes u-ben a connection; the next call adds Eva Moro as a
        // contact with no user behind her.
        client.scanCode("BADGE-BEN", "e-expo", null, null, null).blockingGet()
        client.createContact(null, Core_PersonInput(firstName = Input.optional("Eva"), lastName = Input.optional("Moro")), null).blockingGet()
        val contacts = client.queryMyConnections(null, 10, ApolloResponseFetchers.NETWORK_ONLY).blockingFirst().results
        // Read from the network only, so no cached answer is used: the existing u-cleo, then the
        // scanned u-ben, then the contact, whose missing user id maps to null.
        assertEquals(listOf("u-cleo", "u-ben", null), contacts.map { it.asCore_ConnectionUser?.fragments?.basicUserInfo?.id })
        assertEquals("Eva", contacts.last().asCore_ConnectionContact?.fragments?.basicPersonInfo?.firstName)

        // The category filter on pc-energy leaves only that category's product.
        val energy = Core_EventProductsQueryFilterInput(category = Input.optional(Core_EventProductCategoryFilterInput(Input.optional("pc-energy"), Input.optional(true))))
        val products = client.queryProductView("v-products", null, Core_CursorPaginationInput(), energy).blockingFirst().list.eventProducts.products
        assertEquals(listOf("Battery tester BT-1"), products.nodes.map { it.fragments.productBasicInfo.name })
    }

    @Test
    fun `an id that names nothing is an error, an exhibitor is a chat user, and a saved custom field is the field the profile reads`() {
        signIn()
        // An id that names no product ends the stream with a GraphQlException instead of an empty
        // result.
        client.queryProduct("no-such-product").test().await().assertError { it is GraphQlException }

        // A channel opened on the exhibitor id x-aqua is shown under the exhibitor's name.
        val exhibitorChat = chat(CreateChannelMutation("u-ann", "x-aqua")).createChannel.fragments.channelUserFragment
        assertEquals("Aqua Loop", exhibitorChat.channelDisplayName)

        val role = Core_CustomFieldUnionInput("fd-role", text = Input.optional(Core_CustomFieldTextInput(value = Input.optional("Head buyer"))))
        // Saving "Head buyer" into the text field fd-role of person p-ann; the next read of the
        // user's own custom fields for e-expo returns that value.
        client.updateEventPerson("p-ann", listOf(role)).blockingGet()
        val fields = client.queryFetchSelfCustomFields("e-expo").blockingFirst().core_event.eventPerson!!.fields
        assertEquals(listOf("Head buyer"), fields.map { it.fragments.fieldUnion.fragments.textField?.value?.text })
    }

    @Test
    fun `an answer takes the request off the pending ones, a meeting's answer is its booking's, and a chosen filter value narrows a list and the programme's days`() {
        signIn()
        // Ben's pending requests as the public-user fragment shows them; rejecting r-ben takes its
        // one entry away.
        fun pending() = client.queryUser("u-ben").blockingLast().user!!.asCore_PublicUser!!.fragments.publicUser!!.pendingRequests
        assertEquals(1, pending().size)
        client.rejectRequest("r-ben").blockingAwait()
        assertEquals(0, pending().size)

        fun booking() = client.queryMyMeetings("e-expo").blockingLast().meetings.map { it.fragments.hostMeeting }.single { it.id == "hm-1" }.booking
        // Accepting hm-1 gives its booking the status CONFIRMED; declining it afterwards removes
        // the booking, so booking() turns null.
        client.acceptMeeting("hm-1").blockingGet()
        assertEquals(Core_MeetingBookingStatus.CONFIRMED, booking()?.fragments?.userMeetingBooking?.status)
        client.declineMeeting("hm-1").blockingAwait()
        assertNull(booking())

        fun people(filters: List<Core_EventFilterInInput>) = client.queryPeopleList("e-expo", "v-people", null, null,
            listOf(Core_EventPeopleListViewFilterInput(Input.optional(filters))), true, false, null).blockingLast().view
        // Unfiltered, the people view offers one filter; the id of its "Speaker" value builds the
        // filter input below.
        val type = people(emptyList()).filters!!.single().fragments.eventFilter
        val speaker = Core_EventFilterInInput(type.id, listOf(type.values.single { it.value == "Speaker" }.id))
        assertEquals(listOf("Cleo", "Dan"), people(listOf(speaker)).eventPeople.nodes.map { it.fragments.basicEventPersonInfo.firstName })

        // the programme's days count the sessions that the filter or search leaves
        fun days(filters: List<Core_EventFilterInInput>, search: String? = null) = client.queryProgramListInfo("v-program", "e-expo", search,
            listOf(Core_EventPlanningListViewFilterInput(mustEventFiltersIn = Input.optional(filters))), null).blockingFirst().data.navigation!!
            .map { it.fragments.aggregation.size }
        // Two days hold 2 and 1 sessions unfiltered; the category cat-water leaves 1 and 0, and
        // the search "batteries" leaves 0 and 1.
        assertEquals(listOf(2, 1), days(emptyList()))
        assertEquals(listOf(1, 0), days(listOf(Core_EventFilterInInput("categories", listOf("cat-water")))))
        assertEquals(listOf(0, 1), days(emptyList(), "batteries"))
    }

    @Test
    fun `the image service answers the picture that u names, scaled to w and to h where not 0`() {
        // Builds the URL with ImageUrlBuilder from the upload path and w and h, then returns the
        // decoded picture's width and height, or the HTTP code when the call fails. As the
        // assertion shows, w 40 with h 0 gives 40 × 40 from the square logo, 40 and 10 give
        // exactly 40 × 10, and 0 and 0 give the original 8 × 8.
        val picture = { u: String, w: Int, h: Int ->
            val url = ImageUrlBuilder.buildUrl("${server.url()}/images", "${server.url()}/uploads/$u", w, h)
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                .use { if (it.isSuccessful) ImageIO.read(it.body!!.byteStream()).let { p -> p.width to p.height } else it.code }
        }
        // the shipped logo is 8 × 8
        assertEquals(listOf(40 to 40, 40 to 10, 8 to 8),
            listOf(picture("logo-x-aqua", 40, 0), picture("logo-x-aqua", 40, 10), picture("logo-x-aqua", 0, 0)))
        // An upload name that the data doesn't hold is answered with 404.
        assertEquals(404, picture("nothing", 40, 0))
    }

    @Test
    fun `a token the server didn't sign is unauthorised and, with no valid refresh token, ends the session`() {
        signIn()
        // Header and payload are kept and the part after the last dot is replaced, so the token
        // parses the same but fails the server's signature check.
        val forged = sessionManager.accessToken!!.substringBeforeLast('.') + ".forged"
        sessionManager.accessToken = forged
        // The refresh token is forged too, so a refresh cannot bring the session back.
        sessionManager.refreshToken = forged
        // Subscribing before the call records the emission that ending the session makes.
        val loggedOut = sessionManager.loggedOutObservable.test()

        // Any error is accepted here; the test checks what the failure does to the session.
        client.toggleBookmarkExhibitor("x-aqua").test().await().assertError { true }

        // A single false is emitted and the stored access token is cleared.
        loggedOut.assertValue(false)
        assertNull(sessionManager.accessToken)
    }
}
