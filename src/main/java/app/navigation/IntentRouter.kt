/*
 * Turns navigation requests from feature modules into Intents, a Bundle or a PendingIntent for the
 * app's concrete activities, by implementing the navigator and factory interfaces listed in its
 * supertypes. Most methods pass their arguments straight to a companion factory on the target
 * activity. The rest delegate to another method of this class, so several interface names end on
 * the same screen and should be changed together. The class has no fields, so methods can be
 * called in any order on any instance. Only createEventNavigationPendingIntent depends on outside
 * state: the NavController of the fragment it is given.
 */
package app.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import config.Config as AppConfig2
import app.contacts2.Person
import app.contacts2.SealedAddressBase
import app.errors.IntentFactory
import exhibitor.Exhibitor
import app.bravano.BravanoIntentFactory
import app.program.Program
import app.resources.TitleProvider
import app.routing.NavigationIntentFactory
import app.video.config.VonageVideoConfig as VideoConfig
import com.dravono.apps.android.app.SignUpActivity
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.conversation.list.ConversationsActivity
import com.dravono.apps.android.ui.edit.GenericEditActivity
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.SessionExpiredActivity
import com.dravono.apps.android.ui.pellatro.PellatroActivity
import com.dravono.apps.android.ui.product.ProductCarouselActivity
import com.dravono.apps.android.ui.product.list.ProductsActivity
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.chat.ChatNavigator
import com.dravono.apps.feature.chat.VideoCallRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.community.event.details.EventFragmentArgs
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.IntentProvider
import com.dravono.apps.feature.login.LoginNavigator
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.meetings.Navigator
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleNavigator
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.apps.legacy.phone.SignupOnboardingActivity
import com.dravono.apps.maps.MapIndoorsActivity
import com.dravono.apps.maps.MapsIntentFactory
import navigation.ExhibitorNavigator
import navigation.ProgramNavigator
import util.toUri

/**
 * Responsible for creating Intents for navigating to activities in other feature modules.
 */
class IntentRouter :
    TitleProvider,
    MapsIntentFactory,
    ChatNavigator,
	Navigator,
    LoginNavigator,
    PeopleNavigator,
	IntentFactory,
    IntentProvider,
    BravanoIntentFactory,
	MyVisitsIntentFactory,
    NavigationIntentFactory,
    ProgramNavigator,
    ExhibitorNavigator,
    app.navigation.Navigator,
    resources.Navigator {

	override fun createSettingsIntent(context: Context): Intent =
		SessionExpiredActivity.createIntent(context)

    /**
     * Opens the people carousel for one profile without an event id; createNotificationIntent
     * routes here as well.
     */
    override fun createUserDetailIntent(
        context: Context,
        profile: Person
    ): Intent = PeopleCarouselActivity.createIntentForUser(context, profile)

	/**
	 * Looks the user up by id alone; compare createPeopleCarouselIntent, which also passes an
	 * event id.
	 */
	override fun createUserIntent(
		context: Context,
		userId: String
	): Intent = PeopleCarouselActivity.createIntent(context, userId)

    /**
     * Constant for TitleProvider: every read returns the same string, whichever screen asks.
     */
    override val title: String get() = "data"

    /**
     * Same call as createPeopleCarouselActivityIntent with a single user, so both entry points
     * open an identical screen and should be changed together.
     */
    override fun createUserCarouselIntent(
		context: Context,
		user: Person,
		eventId: String?
	): Intent =
		PeopleCarouselActivity.createIntentForUser(context, user, eventId)

    override fun createPeopleListIntent(
        context: Context,
        viewId: String,
        eventId: String,
        eventName: String,
        label: String,
        color: Int
    ): Intent =
        PeopleListActivity.newIntent(context, viewId, eventId, eventName, label, color)

	/**
	 * Not an interface member; unlike the overriding createPeopleIntent, which takes a list and a
	 * position, it takes a single user id and a nullable event name.
	 */
	fun createPeopleIntent(context: Context, userId: String, eventName: String?): Intent =
		PeopleCarouselActivity.createIntent(context, userId, eventName)

    /**
     * The third argument to createUserIntent is fixed to null and conversationTitle goes fourth;
     * attendee-list access is passed on as the showVideo flag.
     */
    override fun createChatIntent(
        context: Context,
        userId: String,
        conversationTitle: String?,
        imageUrl: String?,
        hasAccessToAttendeeList: Boolean
    ): Intent =
        ChatRoomActivity
            .createUserIntent(
                context,
                userId,
                null,
                conversationTitle,
                showVideo = hasAccessToAttendeeList
            )

	/**
	 * Not an interface member: fills the third and fourth slots of createUserIntent with the title
	 * and image URL. The four-argument createChatIntent calls further down resolve to this
	 * overload.
	 */
	fun createChatIntent(
		context: Context,
		chatParticipantId: String,
		conversationTitle: String?,
		imageUrl: String?,
	): Intent =
		ChatRoomActivity.createUserIntent(context, chatParticipantId, conversationTitle, imageUrl)

	/**
	 * Opens the exhibitor screen from an already loaded Exhibitor, unlike createExhibitorIntent,
	 * which passes only ids.
	 */
	override fun createIntentForModel(context: Context, exhibitor: Exhibitor): Intent =
		BravanoActivity.createIntentForExhibitor(context, exhibitor)

	/**
	 * Edit screen over the given address entries, shown under the supplied title.
	 */
	override fun createGroupIntent(
		context: Context,
		title: String,
		editables: List<SealedAddressBase>,
	): Intent = GenericEditActivity.createIntent(context, title, editables)

	/**
	 * The event id is required here; createUserIntent is the id-only variant.
	 */
	override fun createPeopleCarouselIntent(
		context: Context,
		userId: String,
		eventId: String,
	): Intent = PeopleCarouselActivity.createIntent(context, userId, eventId)

	/**
	 * Both tokens and the sign-up flag are forwarded; the trailing true is fixed for every caller,
	 * the same as in the token-taking createSignupIntent.
	 */
	override fun createLoginIntent(
		context: Context,
		refreshToken: String,
		accessToken: String,
		isSignUp: Boolean,
	): Intent = SignUpActivity.createIntent(context, refreshToken, accessToken, isSignUp, true)

	/**
	 * Overload without tokens: MainActivity is started at the join-event destination, unlike the
	 * plain MainActivity intent that createHomeIntent builds.
	 */
	override fun createLoginIntent(context: Context): Intent =
		MainActivity.createIntent(
			context,
			destinationId = R.id.joinEventFragment
		)

	/**
	 * The uri is handed to MainActivity to resolve; nothing is parsed here.
	 */
	override fun createMainUriIntent(context: Context, uri: Uri): Intent =
		MainActivity.createUriIntent(context, uri)

	override fun createHomeIntent(context: Context): Intent =
		MainActivity.createIntent(context)

	/**
	 * Mirrors the token-taking createLoginIntent argument for argument but targets the onboarding
	 * activity's deep-link factory.
	 */
	override fun createSignupIntent(
		context: Context,
		refreshToken: String,
		accessToken: String,
		isSignUp: Boolean,
	): Intent = SignupOnboardingActivity.createDeepLinkIntent(
		context,
		refreshToken,
		accessToken,
		isSignUp,
		true
	)

	/**
	 * Explicit ACTION_VIEW intent: the class argument pins delivery to MainActivity, so no other
	 * app that claims the link is offered it. The link, converted by toUri, travels as the
	 * intent's data.
	 */
	override fun createEventIntent(context: Context, universalLink: String): Intent =
		Intent(Intent.ACTION_VIEW, universalLink.toUri(), context, MainActivity::class.java)

	/**
	 * Builds a PendingIntent with a synthetic back stack ending at the event screen.
	 * findNavController throws IllegalStateException unless the fragment sits inside a NavHost, so
	 * call this only from an attached, navigation-hosted fragment. FLAG_IMMUTABLE is required when
	 * targeting Android 12 or later, and it stops receivers from altering the arguments.
	 */
	override fun createEventNavigationPendingIntent(
		eventId: String,
		communityId: String,
		fragment: Fragment,
	): PendingIntent {

		// Bundles the two ids under the keys the event destination reads through
		// EventFragmentArgs.
		val arguments = EventFragmentArgs(
			eventId = eventId,
			communityId = communityId,
		).toBundle()

		// Deep link into the event screen of the main graph, replacing any pending intent with request code 133
		return fragment.findNavController()
			.createDeepLink()
			.setGraph(R.navigation.nav_main)
			.setDestination(R.id.eventFragment)
			.setArguments(arguments)
			.setComponentName(MainActivity::class.java)
			.createTaskStackBuilder()
			.getPendingIntent(133, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
	}

	/**
	 * Builds a fragment factory over the given exhibitor ids and stores it with position in a
	 * start-destination bundle. The same BravanoActivity.createIntent path serves
	 * createBravanoIntentFromBundle when the caller already holds such a bundle.
	 */
	override fun createIntentWithIds(
		context: Context,
		eventId: String,
		ids: List<String>,
		position: Int,
		color: Int,
	): Intent {
		val factory = ExhibitorFragmentFactory.ofIds(eventId, ids)
		return BravanoActivity.createIntent(
			context,
			BravanoActivity.createArgsBundle(factory, position),
			color
		)
	}

	/**
	 * Takes a single program object, as opposed to createProgramIntent, which takes only an id.
	 */
	override fun createIntentForItem(context: Context, program: Program): Intent =
		ProgramCarouselActivity.intentForProgram(context, program)

	override fun createProgramCarouselIntentForEvent(
		context: Context,
		viewId: String,
		eventId: String,
		label: String,
		color: Int,
	): Intent =
		ProgramCarouselActivity.intentForPlaylist(
			context,
			viewId,
			eventId,
			label,
			color
		)

	/**
	 * Returns only the list arguments as a Bundle and starts nothing; the caller decides where to
	 * put them.
	 */
	override fun createBravanoBundle(
		viewId: String,
		eventId: String,
		eventName: String,
		label: String,
		color: Int,
	): Bundle = BravanoActivity.createListBundle(
		viewId,
		eventId,
		eventName,
		label,
		color
	)

	/**
	 * Same body as createExhibitorIntent; this name serves another interface and takes the
	 * exhibitor id first, then the event id.
	 */
	override fun createBravanoIntent(
        context: Context,
        exhibitorId: String,
        eventId: String,
    ): Intent = BravanoActivity.createIntentById(
        context,
        exhibitorId,
        eventId
    )

	override fun createBravanoIntentFromBundle(
		context: Context,
		startDestArgs: Bundle,
		color: Int,
	): Intent = BravanoActivity.createIntent(
		context,
		startDestArgs,
		color
	)

	/**
	 * Also the target of createIntent and openExhibitorDetails, so changes here reach three entry
	 * points.
	 */
	override fun createExhibitorIntent(
		context: Context,
		exhibitorId: String,
		eventId: String,
	): Intent = BravanoActivity.createIntentById(
		context,
		exhibitorId,
		eventId
	)

	/**
	 * List variant: intentForBravano delegates here, passing its position as selectedPosition.
	 */
	override fun createBravanoIntent(
		context: Context,
		bravano: List<Exhibitor>,
		selectedPosition: Int,
	): Intent = BravanoActivity.createIntentForBravano(context, bravano, selectedPosition)

	/**
	 * poiId and title may be null and are passed through unchanged.
	 */
	override fun createDetailsIntent(
		context: Context,
		venueId: String,
		poiId: String?,
		title: String?,
		color: Int,
	): Intent = PellatroActivity.newIntent(
		context,
		venueId,
		poiId,
		title,
		color
	)

	/**
	 * MapIndoorsActivity takes title before the venue id, so the argument order here differs from
	 * this method's parameter order.
	 */
	override fun createLocationIntent(
		context: Context,
		mapApiKey: String,
		mapVenueId: String,
		locationId: String?,
		title: String,
		color: Int,
	): Intent = MapIndoorsActivity.createIntent(
		context,
		mapApiKey,
		title,
		mapVenueId,
		locationId
    )

    /**
     * Mirror of createUserCarouselIntent; both reach createIntentForUser with the same three
     * arguments.
     */
    override fun createPeopleCarouselActivityIntent(
        context: Context,
        user: Person,
        eventId: String?,
    ): Intent = PeopleCarouselActivity.createIntentForUser(context, user, eventId)

	/**
	 * config is the aliased config.Config type, not the video config used for the Vonage screen.
	 */
	override fun createWebViewIntent(
		context: Context,
		config: AppConfig2,
		url: String?,
		isLoginFlow: Boolean,
	): Intent = LoginWebViewActivity.createIntent(
		context,
		config,
		url,
		isLoginFlow
	)

    override fun createConversationsIntent(
        context: Context,
        eventName: String,
        title: String,
        color: Int,
        viewId: String,
    ): Intent = ConversationsActivity.createIntent(
        context,
        eventName,
        title,
        color,
        viewId,
    )

	/**
	 * title may be null while label is required; both are passed in parameter order.
	 */
	override fun createProductsIntent(
		context: Context,
		viewId: String,
		title: String?,
		eventId: String,
		label: String,
		color: Int,
	): Intent = ProductsActivity.newIntent(
		context,
		viewId,
		title,
		eventId,
		label,
		color
	)

	/**
	 * Carousel over products already in memory, starting at selectedPosition; createProductIntent
	 * opens the same activity by id.
	 */
	override fun createProductCarouselIntent(
		context: Context,
		products: List<Product>,
		selectedPosition: Int,
		eventId: String,
	): Intent =
		ProductCarouselActivity.newIntentForProducts(context, products, selectedPosition, eventId)

	override fun createProductIntent(
		context: Context,
		productId: String,
		eventId: String,
	): Intent = ProductCarouselActivity.newIntent(
		context,
		productId,
		eventId
	)

	override fun createProgramIntent(
		context: Context,
		programId: String,
	): Intent = ProgramCarouselActivity.intentForProgramId(context, programId)

    /**
     * This overload without tokens opens the welcome screen, while the token-taking overload goes
     * to onboarding.
     */
    override fun createSignupIntent(
        context: Context,
    ): Intent = WelcomeActivity.createIntent(context)

	/**
	 * createGroupChatIntent makes the same intentForPrograms call.
	 */
	override fun createCarouselIntent(
		context: Context,
		allProgram: List<Program>,
		position: Int,
	): Intent = ProgramCarouselActivity.intentForPrograms(
		context,
		allProgram,
		position
	)

	/**
	 * createPeopleIntent and createSpeakerListIntent both delegate here, passing their session or
	 * event id as the last argument.
	 */
	override fun createPeopleCarouselActivityIntent(
		context: Context,
		users: List<Person>,
		selectedPosition: Int,
		eventName: String?,
	): Intent = PeopleCarouselActivity.createIntentForUsers(context, users, selectedPosition, eventName)

    /**
     * openVideoRoundtable reaches this with its config unchanged.
     */
    override fun createVonageVideoIntent(
		context: Context,
		config: VideoConfig,
    ): Intent = VonageVideoActivity.createIntent(context, config)

	/**
	 * Same body as createVisitsIntent, which myVisitsIntent also uses; keep the two in step.
	 */
	override fun createVisitsActivityIntent(
		context: Context,
		eventId: String,
		eventName: String,
		tabs: MyVisitsConfig,
		defaultTab: MyVisitTabType,
		color: Int,
	): Intent =
		MyVisitsActivity.createIntent(
			context,
			eventId,
			eventName,
			tabs,
			defaultTab,
			color
		)


	/**
	 * Program list counterpart of createProgramCarouselIntentForEvent, with the same four values
	 * after the context.
	 */
	override fun createProgramListIntent(
		context: Context,
		viewId: String,
		eventId: String,
		label: String,
		color: Int,
	): Intent =
		ProgramListActivity.createIntent(context, viewId, eventId, label, color)


	override fun createVisitsIntent(
		context: Context,
		eventId: String,
		eventName: String,
		tabs: MyVisitsConfig,
		defaultTab: MyVisitTabType,
		color: Int,
	): Intent =
		MyVisitsActivity.createIntent(
			context,
			eventId,
			eventName,
			tabs,
			defaultTab,
			color
		)

	/**
	 * Six-argument chat entry; createChatRoomActivityIntent resolves to it by argument count and
	 * passes openProfile and allowGroupTitle as the two flags.
	 */
	override fun createIntentWithFlags(
		context: Context,
		userId: String,
		conversationTitle: String?,
		imageUrl: String?,
		hasAccessToAttendeeList: Boolean,
		isGroupChat: Boolean,
	): Intent = ChatRoomActivity.createUserIntent(
		context,
		userId,
		conversationTitle,
		imageUrl,
		hasAccessToAttendeeList,
		isGroupChat
	)

	/**
	 * Identical to createCarouselIntent: opens the program carousel over the list, starting at
	 * position.
	 */
	override fun createGroupChatIntent(
		context: Context,
		program: List<Program>,
		position: Int,
	): Intent = ProgramCarouselActivity.intentForPrograms(context, program, position)

	// The same screens under the names the other navigators give them.
	override fun createIntent(context: Context, exhibitorId: String, eventId: String): Intent =
		createExhibitorIntent(context, exhibitorId, eventId)

	override fun openExhibitorDetails(context: Context, exhibitorId: String, eventId: String): Intent =
		createExhibitorIntent(context, exhibitorId, eventId)

	// The exhibitor page's "Talk now": the chat with the exhibitor.
	override fun createInfoIntent(context: Context, exhibitorId: String, eventId: String): Intent =
		ChatRoomActivity.createUserIntent(context, exhibitorId, eventId, null)

	/**
	 * With two trailing nulls, this call resolves to the four-parameter non-override
	 * createChatIntent, not the five-parameter interface version.
	 */
	override fun createChatIntent(context: Context, userId: String): Intent = createChatIntent(context, userId, null, null)
	/**
	 * Five-argument variant: eventId is passed as the third argument and isVideoCall last.
	 */
	override fun createIntentWithFlags(context: Context, userId: String, eventId: String?, title: String?, isVideoCall: Boolean): Intent =
		ChatRoomActivity.createUserIntent(context, userId, eventId, title, isVideoCall)

	/**
	 * Also resolves to the four-parameter createChatIntent, so eventId and name land in its third
	 * and fourth slots.
	 */
	override fun openChat(context: Context, chatParticipantId: String, eventId: String, name: String): Intent =
		createChatIntent(context, chatParticipantId, eventId, name)

	/**
	 * The argument order is rearranged: participantId moves ahead of eventId before delegating.
	 */
	override fun createChatRoomActivityIntent(
		context: Context,
		eventId: String,
		participantId: String,
		title: String,
		openProfile: Boolean,
		allowGroupTitle: Boolean,
	): Intent = createIntentWithFlags(context, participantId, eventId, title, openProfile, allowGroupTitle)

	/**
	 * Opens the same profile screen as createUserDetailIntent for the given Person.
	 */
	override fun createNotificationIntent(context: Context, chatItem: Person): Intent =
		createUserDetailIntent(context, chatItem)

	/**
	 * Plain call-room screen keyed by url and room id, separate from the Vonage video screen.
	 */
	override fun createVideoCallIntent(context: Context, url: String, callRoomId: String): Intent =
		VideoCallRoomActivity.createIntent(context, url, callRoomId)

	override fun openVideoRoundtable(context: Context, videoRoundtableConfig: VideoConfig): Intent =
		createVonageVideoIntent(context, videoRoundtableConfig)

	override fun createPeopleIntent(context: Context, people: List<Person>, position: Int, sessionId: String?): Intent =
		createPeopleCarouselActivityIntent(context, people, position, sessionId)

	override fun createSpeakerListIntent(context: Context, people: List<Person>, position: Int, eventId: String): Intent =
		createPeopleCarouselActivityIntent(context, people, position, eventId)

	/**
	 * Delegates to createVisitsIntent with every argument unchanged.
	 */
	override fun myVisitsIntent(
		context: Context,
		eventId: String,
		eventName: String,
		tabs: MyVisitsConfig,
		defaultTab: MyVisitTabType,
		color: Int,
	): Intent = createVisitsIntent(context, eventId, eventName, tabs, defaultTab, color)

	/**
	 * position is forwarded as selectedPosition.
	 */
	override fun intentForBravano(context: Context, bravano: List<Exhibitor>, position: Int): Intent =
		createBravanoIntent(context, bravano, position)

	/**
	 * Only the url reaches WebViewActivity; the third argument is fixed to null.
	 */
	override fun createLinkIntent(context: Context, url: String, name: String, eventId: String?): Intent =
		WebViewActivity.createIntent(context, url, null)

}
