/*
 * Sets up the process-wide application object. onCreate opens the local Realm database, builds the
 * dependency graph from a resource-driven Config and registers deep-link patterns. It then starts
 * image loading, the Pellatro client, Firebase analytics, WorkManager and logging, and finally
 * flushes queued events, starts connectivity observation and clears temp files. The lateinit
 * fields and the component are shared state that later steps and the overridden getters depend on,
 * so initComponent must run before any of them is read. Through EventContext and AppContext the
 * class hands out repositories, formatters, theme data and entry intents taken from the component
 * or string resources.
 */
package com.dravono.apps.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.notification.NotificationPresenter
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.OnlineStatusManager
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import com.dravono.apps.tracking.EventTracker
import config.Config
import config.PellatroConfiguration
import app.datetime.DeepLinkRouter
import app.datetime.EventContext
import di.AppComponent
import di.AppComponentBuilder
import app.dateformat.AdjustedDateFormatter
import app.files.TmpFileUriProvider
import app.logging.Logger
import app.platform.AppVisibilityTracker
import app.share.AppUtils
import app.tempfiles.TempFileManager
import app.ui.helpers.TypefaceLoader
import io.realm.Realm
import io.realm.RealmConfiguration
import api.ApiClient
import okhttp3.OkHttpClient
import theme.ThemeHolder
import app.AppContext
import app.ThemeHost
import util.AppLogger
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import injection.MapWorkerFactory
import theme.ColorScheme
import core.AppComponentFactory
import images.ImageLoaderInitializer
import startup.AppInitializer

open class DravonoApp : Application(),
    HasAndroidInjector,
    EventContext,
    AppContext {
    /**
     * None of these fields is assigned in this class; onCreate first reads them after
     * initComponent, and reading one before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var injector: DispatchingAndroidInjector<Any>
    lateinit var analytics: FirebaseAnalytics
    lateinit var scanWorkerFactory: MapWorkerFactory
    lateinit var onlineStatusManager: OnlineStatusManager
    lateinit var tmpFileManager: TempFileManager
    lateinit var sharedPreferencesManager: PreferencesManager
    lateinit var appStateManager: AppVisibilityTracker
    lateinit var dravonoAnalytics: EventTracker
    lateinit var notificationManager: NotificationPresenter
    lateinit var component: AppComponent
    override val version = "4.29.0-1"
    override val appPackageName = "com.example.apps.android.expo"

    override fun onCreate() {
        super.onCreate()

        // Order matters here: initRealm sets the default Realm configuration first, and
        // initComponent has to come before every later step because those steps read the lateinit
        // fields and the component.
        initRealm()
        initComponent()
        installLeakCanary()
        registerDeepLinks()

        AppInitializer.init(this)
        appStateManager.register(this)
        applicationContext
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build()
        )

        // These steps need the injected state: initWorkManager uses scanWorkerFactory and
        // initTracking reads component.preferences, so moving them above initComponent fails at
        // launch.
        initCoreLibraries()
        initFirebase()
        initWorkManager()
        initTracking(component.preferences)

        dravonoAnalytics.flushEvents()
        onlineStatusManager.startObserving()
        tmpFileManager.clearTmpFiles()
        // Night mode is applied from the stored preference once per process start, so activities
        // created afterwards use it.
        AppCompatDelegate.setDefaultNightMode(sharedPreferencesManager.themeMode)
    }

    private fun installLeakCanary() {}

    private fun initComponent() {
        // Config is assembled from fixed values and string resources, so changing those resources
        // changes the hosts and endpoints the graph is built with.
        val config = Config(
            "com.example.apps.android.expo",
            getString(R.string.universal_link_host),
            getString(R.string.api_base_url),
            getString(R.string.api_subscription_url),
            getString(R.string.chat_api_url),
            getString(R.string.chat_subscriptions_url),
            getString(R.string.tracking_api_url),
            "4.29.0-1",
            false,
            "expo",
            getString(R.string.twitter_api_url)
        )
        // The core component is built first and passed into the app component, which then injects
        // this instance; the core component itself is not kept.
        val coreComponent = AppComponentFactory.create().create(config, this)
        component = AppComponentBuilder.create().build(coreComponent)
        component.inject(this)
    }

    private fun initCoreLibraries() {
        ImageLoaderInitializer.init(
            ImageLoaderInitializer.Builder(this, AppUtils.getEmptyValue())
                .build()
        )
        // The last argument is 10L * 1024 * 1024 = 10,485,760, computed as a Long.
        PellatroConfiguration.start(PellatroConfiguration(this, getString(R.string.pellatro_api_key),
            getString(R.string.pellatro_api_url), 10L * 1024 * 1024))
    }

    private fun initTracking(logger: Logger) {
        AppLogger.setLogger(logger)
    }

    private fun initRealm() {
        Realm.init(this)
        // With deleteRealmIfMigrationNeeded, a schema change wipes the local database instead of
        // migrating it, so stored data is lost on such an upgrade.
        val config: RealmConfiguration = RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(config)
        // The default instance is opened on the main thread and held in realm for the life of the
        // process; it is never closed here.
        realm = Realm.getDefaultInstance()
    }

    private fun initWorkManager() {
        // WorkManager is initialized by hand with the injected factory, so that factory creates
        // the workers; WorkManager.initialize throws IllegalStateException if WorkManager was
        // already initialized.
        val configuration = Configuration.Builder().setWorkerFactory(scanWorkerFactory).build()
        WorkManager.initialize(this, configuration)
    }

    private fun initFirebase() {
        analytics.setAnalyticsCollectionEnabled(true)
        AppLogger.logLocale()
        analytics.setUserProperty("env", "prod")
    }

    /**
     * These overrides read component, so they throw if called before initComponent has run in
     * onCreate.
     */
    override fun getTmpFileUriProvider(): TmpFileUriProvider {
        return component.sessionStore
    }

    override val scanRepository: ScanRepository
        get() = component.eventRepository

    override fun getAuthRepository(): AuthRepository {
        return component.userRepository
    }

    /**
     * Read from resources on each access rather than from the component's Config, though both take
     * the same api_base_url resource.
     */
    override val apiBaseUrl: String
        get() = getString(R.string.api_base_url)

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    override val dateFormatter: AdjustedDateFormatter
        get() = component.navigator

    override val eventName: String
        get() = getString(R.string.app_name)

    override val eventUrl: String
        get() = "https://" + component.appConfig.universalLinkHost

    override val colorScheme: ColorScheme
        get() = component.coloringStore.getColoring()

    override fun setThemeHost(listener: ThemeHost) {
        ThemeHolder.themeHost = listener
    }

    override fun getTypeface(fontName: String): Typeface {
        return TypefaceLoader.loadTypeface(this, fontName)
    }

    override fun getWelcomeIntent(context: Context): Intent {
        return WelcomeActivity.Companion.createIntent(context)
    }

    override fun getMainIntent(context: Context): Intent {
        return MainActivity.Companion.createIntent(context)
    }

    /**
     * Not called from onCreate; the caller supplies the HTTP client and Gson, and
     * applicationContext is passed on.
     */
    fun initApiClient(
        okHttpClient: OkHttpClient,
        gson: Gson
    ) {
        ApiClient.initialize(okHttpClient, gson, applicationContext)
    }

    /**
     * Builds six custom-scheme patterns and eleven universal-link patterns from resources and
     * registers both lists with DeepLinkRouter in insertion order.
     */
    private fun registerDeepLinks() {
        val universalLinks: MutableList<String> = ArrayList()
        val customLinks: MutableList<String> = java.util.ArrayList()
        customLinks.add(getString(R.string.deep_link_chat))
        customLinks.add(getString(R.string.deep_link_event))
        customLinks.add(getString(R.string.deep_link_exhibitor))
        customLinks.add(getString(R.string.deep_link_external))
        customLinks.add(getString(R.string.deep_link_notification))
        customLinks.add(getString(R.string.deep_link_session))
        universalLinks.add(getString(R.string.universal_link_event))
        universalLinks.add(getString(R.string.universal_link_exhibitor))
        universalLinks.add(getString(R.string.universal_link_product))
        universalLinks.add(getString(R.string.universal_link_session))
        universalLinks.add(getString(R.string.universal_link_person))
        universalLinks.add(getString(R.string.universal_link_products))
        universalLinks.add(getString(R.string.universal_link_products_category))
        universalLinks.add(getString(R.string.universal_link_people))
        universalLinks.add(getString(R.string.universal_link_plannings))
        universalLinks.add(getString(R.string.universal_link_bravano))
        universalLinks.add(getString(R.string.universal_link_chatroom))
        DeepLinkRouter.registerLinks(customLinks, universalLinks)
    }

    private lateinit var realm: Realm
}
