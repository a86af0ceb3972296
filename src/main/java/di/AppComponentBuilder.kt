package di

import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.work.ListenableWorker
import api.ChatApiClient
import api.CoreClient
import api.MultipartUploader
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DateAdjuster
import app.dateformat.DateFormatter
import app.data.repository.AppDatabase2
import app.di2.SchedulersModule
import app.errors.ErrorMessageMapper
import app.files.FileProviderUriGenerator
import app.files.TmpFileUriProvider
import app.inject.DatabaseModule
import app.inject.ExternalServicesModule
import app.inject.LoginWelcomeInjector
import app.inject.MainActivitySubcomponent
import app.inject.NetworkModule
import app.inject.SplashActivitySubcomponent
import app.inject.WelcomeActivityInjector
import app.navigation.ConfigLoader
import app.network.interceptor.ApolloErrorInterceptor
import app.network.interceptor.AuthInterceptor
import app.network2.HttpClientFactory
import app.network2.JwtValidator
import app.network2.TwitterClient
import app.platform.AppUpdateChecker
import app.platform.AppVisibilityTracker
import app.tempfiles.TempFileManager
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.android.notification.InAppNotificationManager
import com.dravono.apps.android.notification.NotificationPresenter
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.main.MainActivityMembersInjector
import com.dravono.apps.android.ui.main.MainPresenterFactory
import com.dravono.apps.android.ui.main.MainViewModel
import com.dravono.apps.android.ui.splash.SplashActivity
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.EventCache
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.data.OnlineStatusManager
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.data.SimpleStorage
import com.dravono.apps.core.ui.base.BaseMembersInjector
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ViewModelInjector
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterFragment
import com.dravono.apps.core.ui.base.filter.FilterPresenter
import app.inject.FilterViewSubcomponent
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.login.welcome.OnboardingPageFragment
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.feature.login.welcome.WelcomeFactory
import com.dravono.apps.feature.login.welcome.WelcomeViewModel
import com.dravono.apps.feature.people.person.PersonMaskRelay
import com.dravono.apps.tracking.EventTracker
import com.dravono.apps.tracking.TrackingClient
import com.dravono.apps.tracking.data.db.TrackingDatabase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import injection.MapWorkerFactory
import injection.WorkerFactory
import theme.ColoringManager
import trackingapi.EventApi
import util.ProtoDefaults
import viewmodel.ViewModelFactory
import app.inject.LinkedProgramListFragmentSubcomponent
import app.inject.ProgramAttendeesFragmentSubcomponent
import app.inject.ProgramCarouselActivityInjector
import app.inject.ProgramCarouselFragmentInjector
import app.inject.ProgramDetailsInjector
import app.inject.ProgramFilterFragmentInjector
import app.inject.ProgramLinkedBravanoInjector
import app.inject.ProgramListActivityInjector
import app.inject.ProgramPlaylistFragmentInjector
import app.inject.ProgramSpeakersFragmentInjector
import app.inject.SessionRateFragmentSubcomponent
import app.inject.SessionsListInjector
import app.program.ToggleBookmarkUseCase
import app.programs.attendees.ProgramAttendeesViewModel
import bravano.ExhibitorBookmarkToggle
import bravano.VideoSourceMapper
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivityMembersInjector
import com.dravono.apps.feature.sessions.details.ProgramCarouselFragment
import com.dravono.apps.feature.sessions.details.ProgramDetailsScreen
import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment
import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment2
import com.dravono.apps.feature.sessions.details.SeatLimitMapper
import com.dravono.apps.feature.sessions.details.SessionBookmarkFactory
import com.dravono.apps.feature.sessions.details.SessionCardFactory
import com.dravono.apps.feature.sessions.details.SessionDetailsMembersInjector
import com.dravono.apps.feature.sessions.details.SessionDetailsPresenterFactory
import com.dravono.apps.feature.sessions.details.SessionDetailsViewModel
import com.dravono.apps.feature.sessions.details.SessionPresenterFactory
import com.dravono.apps.feature.sessions.details.SessionRepositoryFactory
import com.dravono.apps.feature.sessions.details.SessionViewFactory
import com.dravono.apps.feature.sessions.details.attendees.ProgramAttendeesFragment
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFactory
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment
import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersViewModel
import com.dravono.apps.feature.sessions.linked.LinkedProgramListFactory
import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragment
import com.dravono.apps.feature.sessions.linked.LinkedProgramListFragmentMembersInjector
import com.dravono.apps.feature.sessions.linked.LinkedProgramListViewModel
import com.dravono.apps.feature.sessions.list.ProgramFilterFactory
import com.dravono.apps.feature.sessions.list.ProgramFilterFragment
import com.dravono.apps.feature.sessions.list.ProgramFilterFragmentMembersInjector
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.apps.feature.sessions.list.ProgramListDataFactory
import com.dravono.apps.feature.sessions.list.ProgramListFragment
import com.dravono.apps.feature.sessions.list.ProgramListFragmentMembersInjector
import com.dravono.apps.feature.sessions.list.ProgramListPresenter
import com.dravono.apps.feature.sessions.list.ProgramListPresenter2
import com.dravono.apps.feature.sessions.list.ProgramListPresenterFactory
import com.dravono.apps.feature.sessions.playlist.PlaylistPresenterFactory
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistPresenter
import com.dravono.apps.feature.sessions.rate.RateFactory
import com.dravono.apps.feature.sessions.rate.SessionRateFragment
import com.dravono.apps.feature.sessions.rate.SessionRateViewModel
import javax.inject.Provider
import app.di2.AppComponent as CoreComponent

/**
 * Builds the app component on the core component: each object is made once, on first use, and
 * handed to the objects and screens that need it.
 */
class AppComponentBuilder {

    fun build(core: CoreComponent): AppComponent = Graph(core)

    companion object {
        fun create() = AppComponentBuilder()
    }

    private class Graph(core: CoreComponent) : AppComponent {
        private val context = core.getContext()
        private val gson = core.getGson()
        private val databaseModule = DatabaseModule()
        private val externalServices = ExternalServicesModule()
        private val networkModule = injection.NetworkModule()

        override val appConfig = core.getAppConfig()
        private val schedulers by lazy { SchedulersModule().createSchedulers() }
        private val dateProvider by lazy { ProtoDefaults() }
        private val preferencesManager by lazy { PreferencesManager(context, gson) }
        private val sessionManager by lazy { SessionManager(context, gson) }
        private val simpleStorage by lazy { SimpleStorage(context, gson) }
        private val appDatabase by lazy { databaseModule.getAppDatabase(context) }
        private val appDatabase2 by lazy {
            AppDatabase2(databaseModule.provideRealmConfiguration(), dateProvider,
                databaseModule.getNonPurgeableDatabase(context), appDatabase, schedulers)
        }
        private val eventCache by lazy { EventCache(appDatabase2, schedulers) }
        private val networkLogger by lazy { networkModule.provideInterceptor(appConfig) }
        private val okHttpClient by lazy {
            networkModule.provideClient(HttpClientFactory(context, networkLogger,
                ApolloErrorInterceptor(gson), AuthInterceptor(sessionManager, appConfig, Provider { coreClient }, JwtValidator())))
        }
        private val coreClient: CoreClient by lazy { CoreClient(context, okHttpClient, appConfig, sessionManager, dateProvider) }
        private val multipartUploader by lazy { MultipartUploader(appConfig, gson, networkLogger) }
        private val chatRepository: ChatRepository by lazy {
            ChatRepository(userRepository, ChatApiClient(okHttpClient, userRepository, appConfig), coreClient,
                multipartUploader, core.getApiRepository(), schedulers, Provider { coreClient })
        }
        private val eventsRepository: EventsRepository by lazy {
            EventsRepository(preferencesManager, coreClient, appDatabase2, eventCache, schedulers,
                Provider { userRepository }, Provider { chatRepository }, TwitterClient(networkLogger, preferencesManager, schedulers))
        }
        private val tracker by lazy {
            val db = Room.databaseBuilder(context, TrackingDatabase::class.java, "tracking.db").build()
            EventTracker(TrackingClient(db, EventApi(okHttpClient, appConfig.trackingApiUrl), schedulers), gson)
        }
        private val appVisibilityTracker by lazy { AppVisibilityTracker(context) }
        private val tempFileManager by lazy { TempFileManager(context) }
        private val appConfigRepository by lazy { AppConfigRepository(preferencesManager, coreClient, schedulers) }
        private val notificationCountRepository by lazy { NotificationCountRepository(coreClient, appDatabase, schedulers) }
        private val personMaskRelay by lazy { PersonMaskRelay() }
        // The programme, exhibitors and products
        private val contactRepository by lazy {
            ContactRepository(appDatabase2, sessionManager, preferencesManager, coreClient, eventsRepository, dateProvider,
                eventRepository, multipartUploader, schedulers)
        }
        private val toggleBookmarkUseCase by lazy { ToggleBookmarkUseCase(appVisibilityTracker, sessionManager, eventsRepository) }
        private val exhibitorBookmarkToggle by lazy { ExhibitorBookmarkToggle(appVisibilityTracker, sessionManager, eventsRepository) }
        private val sessionDetailsMapper by lazy {
            val videoStreams = SessionRepositoryFactory.newSessionRepository(preferencesManager, VideoSourceMapper())
            SessionCardFactory.newSessionCard(context, dateProvider, coloringStore,
                SessionPresenterFactory.newSessionPresenter(sessionManager, dateProvider, eventCache, coloringStore, videoStreams, SeatLimitMapper()),
                videoStreams)
        }
        private val analytics by lazy { externalServices.provideFirebaseAnalytics(context) }
        private val viewModelInjector by lazy {
            ViewModelInjector(sessionManager, eventsRepository, ErrorMessageMapper(context), schedulers)
        }
        private val viewModelFactory by lazy {
            ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                WelcomeViewModel::class.java to Provider { WelcomeFactory.newInstance(userRepository) },
                MainViewModel::class.java to Provider { MainPresenterFactory.newInstance(notificationCountRepository, chatRepository, userRepository) },
                DefaultViewModel::class.java to Provider { DefaultViewModel() },
                FilterPresenter::class.java to Provider { FilterPresenter(coloringStore) },
                ProgramListPresenter::class.java to Provider { ProgramFilterFactory.newInstance(tracker) },
                ProgramListPresenter2::class.java to Provider {
                    ProgramListPresenterFactory.newInstance(context, toggleBookmarkUseCase, dateProvider, navigator)
                },
                SessionDetailsViewModel::class.java to Provider {
                    SessionDetailsPresenterFactory.newSessionDetailsPresenter(contactRepository, exhibitorBookmarkToggle, toggleBookmarkUseCase,
                        appVisibilityTracker, preferencesManager, sessionDetailsMapper, tracker, dateProvider)
                },
                ProgramPlaylistPresenter::class.java to Provider { PlaylistPresenterFactory.newInstance(dateProvider, toggleBookmarkUseCase) },
                SessionRateViewModel::class.java to Provider { RateFactory.newInstance() },
                LinkedProgramListViewModel::class.java to Provider { LinkedProgramListFactory.newInstance(toggleBookmarkUseCase, context) },
                ProgramSpeakersViewModel::class.java to Provider { ProgramSpeakersFactory.newInstance(context) },
                ProgramAttendeesViewModel::class.java to Provider { ProgramAttendeesViewModel() },
                ProgramLinkedBravanoFragment2::class.java to Provider { SessionBookmarkFactory.newSessionBookmark(exhibitorBookmarkToggle) }
            ))
        }
        private val androidInjector: DispatchingAndroidInjector<Any> by lazy {
            DispatchingAndroidInjector_Factory.newInstance<Any>(mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SplashActivity::class.java to Provider {
                    SplashActivitySubcomponent.Builder { SplashActivitySubcomponent { injectSplash(it) } }
                },
                MainActivity::class.java to Provider {
                    MainActivitySubcomponent.Builder { MainActivitySubcomponent { injectMain(it) } }
                },
                WelcomeActivity::class.java to Provider {
                    WelcomeActivityInjector.WelcomeActivityInjectorFactory { WelcomeActivityInjector { injectActivity(it) } }
                },
                OnboardingPageFragment::class.java to Provider {
                    LoginWelcomeInjector.LoginWelcomeInjectorFactory { LoginWelcomeInjector { injectFragment(it) } }
                },
                FilterFragment::class.java to Provider {
                    FilterViewSubcomponent.Builder { FilterViewSubcomponent { injectFilterPanel(it) } }
                },
                // The programme: a view's day pages, a session's screens
                ProgramListActivity::class.java to Provider {
                    ProgramListActivityInjector.ProgramListActivityInjectorFactory { ProgramListActivityInjector { injectActivity(it) } }
                },
                ProgramFilterFragment::class.java to Provider {
                    ProgramFilterFragmentInjector.ProgramFilterFragmentInjectorFactory { ProgramFilterFragmentInjector { injectProgramFilter(it) } }
                },
                ProgramListFragment::class.java to Provider {
                    SessionsListInjector.SessionsListInjectorFactory { SessionsListInjector { injectProgramList(it) } }
                },
                ProgramCarouselActivity::class.java to Provider {
                    ProgramCarouselActivityInjector.ProgramCarouselActivityInjectorFactory { ProgramCarouselActivityInjector { injectProgramCarousel(it) } }
                },
                ProgramCarouselFragment::class.java to Provider {
                    ProgramCarouselFragmentInjector.ProgramCarouselFragmentInjectorFactory { ProgramCarouselFragmentInjector { injectFragment(it) } }
                },
                ProgramDetailsScreen::class.java to Provider {
                    ProgramDetailsInjector.ProgramDetailsInjectorFactory { ProgramDetailsInjector { injectProgramDetails(it) } }
                },
                ProgramPlaylistFragment::class.java to Provider {
                    ProgramPlaylistFragmentInjector.ProgramPlaylistFragmentInjectorFactory { ProgramPlaylistFragmentInjector { injectFragment(it) } }
                },
                SessionRateFragment::class.java to Provider {
                    SessionRateFragmentSubcomponent.Builder { SessionRateFragmentSubcomponent { injectFragment(it) } }
                },
                LinkedProgramListFragment::class.java to Provider {
                    LinkedProgramListFragmentSubcomponent.Builder { LinkedProgramListFragmentSubcomponent { injectLinkedProgramList(it) } }
                },
                ProgramSpeakersFragment::class.java to Provider {
                    ProgramSpeakersFragmentInjector.ProgramSpeakersFragmentInjectorFactory { ProgramSpeakersFragmentInjector { injectFragment(it) } }
                },
                ProgramAttendeesFragment::class.java to Provider {
                    ProgramAttendeesFragmentSubcomponent.Builder { ProgramAttendeesFragmentSubcomponent { injectFragment(it) } }
                },
                ProgramLinkedBravanoFragment::class.java to Provider {
                    ProgramLinkedBravanoInjector.ProgramLinkedBravanoInjectorFactory { ProgramLinkedBravanoInjector { injectFragment(it) } }
                }
            ), emptyMap())
        }

        override val preferences by lazy { externalServices.provideLoggers(externalServices.provideCrashlytics()) }
        override val sessionStore by lazy { TmpFileUriProvider(FileProviderUriGenerator(appConfig), tempFileManager) }
        override val eventRepository by lazy { ScanRepository(appDatabase2, preferencesManager, context) }
        override val userRepository: AuthRepository by lazy {
            AuthRepository(context, externalServices.provideFirebaseMessaging(), coreClient, tracker, preferencesManager,
                simpleStorage, sessionManager, appDatabase, eventsRepository, NetworkModule().provideAuthRestApi(okHttpClient, gson, appConfig))
        }
        override val navigator by lazy {
            AdjustedDateFormatter(DateFormatter(dateProvider, context), DateAdjuster(eventCache, preferencesManager, Provider { eventsRepository }))
        }
        override val coloringStore by lazy { ColoringManager(context, appConfigRepository, preferencesManager) }

        override fun inject(app: DravonoApp) {
            app.injector = androidInjector
            app.analytics = analytics
            app.scanWorkerFactory = MapWorkerFactory(emptyMap<Class<out ListenableWorker>, Provider<WorkerFactory>>())
            app.onlineStatusManager = OnlineStatusManager(appVisibilityTracker, coreClient, schedulers)
            app.tmpFileManager = tempFileManager
            app.sharedPreferencesManager = preferencesManager
            app.appStateManager = appVisibilityTracker
            app.dravonoAnalytics = tracker
            app.notificationManager = NotificationPresenter(context, appVisibilityTracker,
                notificationCountRepository,
                InAppNotificationManager(chatRepository, appVisibilityTracker, schedulers), schedulers)
        }

        private fun injectActivity(activity: BaseMvvmActivity<*, *>) {
            BaseMembersInjector.injectActivity(activity, androidInjector, viewModelInjector, viewModelFactory,
                coloringStore, analytics, userRepository, appConfig)
        }

        private fun injectSplash(activity: SplashActivity) {
            injectActivity(activity)
            activity.preferencesManager = preferencesManager
            activity.dataPreloader = ConfigLoader(appConfigRepository)
        }

        private fun injectMain(activity: MainActivity) {
            injectActivity(activity)
            MainActivityMembersInjector.injectRouter(activity, AppUpdateChecker(context))
            MainActivityMembersInjector.injectAuthManager(activity, ConfigLoader(appConfigRepository))
            MainActivityMembersInjector.injectProfileSettings(activity, personMaskRelay)
            MainActivityMembersInjector.injectPreferences(activity, schedulers)
        }

        private fun injectFragment(fragment: BaseStateFragment<*, *>) {
            BaseMembersInjector.injectFragment(fragment, viewModelInjector, viewModelFactory, coloringStore, tracker, analytics)
        }

        // A filter panel filters the screen that holds it.
        private fun injectFilterPanel(fragment: FilterFragment) {
            injectFragment(fragment)
            fragment.communicator = (fragment.requireParentFragment() as FilterBottomSheetFragment<*, *>).filterCommunicator
        }

        // The navigator fields of these screens are set once the app's navigator (IntentRouter) is in.
        private fun injectProgramFilter(fragment: ProgramFilterFragment) {
            injectFragment(fragment)
            ProgramFilterFragmentMembersInjector.injectRepository(fragment, dateProvider)
            ProgramFilterFragmentMembersInjector.injectViewModel(fragment, ProgramListDataFactory.newInstance())
        }

        // A day page shares the filters and the refresh and scroll events of the programme it is in.
        private fun injectProgramList(fragment: ProgramListFragment) {
            injectFragment(fragment)
            val programme = fragment.requireParentFragment() as ProgramFilterFragment
            ProgramListFragmentMembersInjector.injectFilter(fragment, programme.filterCommunicator)
            ProgramListFragmentMembersInjector.injectPresenter(fragment, programme.programCommunicator)
        }

        private fun injectProgramCarousel(activity: ProgramCarouselActivity) {
            injectActivity(activity)
            ProgramCarouselActivityMembersInjector.injectPresenter(activity, SessionViewFactory.newSessionView())
        }

        // A session's screen shares the video and home-button events of the carousel it is in.
        private fun injectProgramDetails(fragment: ProgramDetailsScreen) {
            injectFragment(fragment)
            SessionDetailsMembersInjector.injectPresenter(fragment, (fragment.requireActivity() as ProgramCarouselActivity).communicator)
        }

        private fun injectLinkedProgramList(fragment: LinkedProgramListFragment) {
            injectFragment(fragment)
            LinkedProgramListFragmentMembersInjector.injectFilterPresenter(fragment, FilterCommunicator())
        }
    }
}
