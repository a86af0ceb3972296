/*
 * Supplies Firebase services, resources and a logger through stateless factory methods; the
 * Firebase objects come from their getInstance accessors and resources from the given context.
 */
package app.inject

import android.content.Context
import android.content.res.Resources
import app.logging.CompositeLogger
import app.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import logging.CrashlyticsLogger
import logging.SentryLogger

/**
 * External Services such as analytics, crashlytics, push notification etc
 */
class ExternalServicesModule {

    fun provideLoggers(crashlytics: FirebaseCrashlytics): Logger {
        // Takes the instance from provideCrashlytics and wraps a Crashlytics logger and a Sentry
        // logger in one CompositeLogger.
        return CompositeLogger(listOf(CrashlyticsLogger(crashlytics), SentryLogger()))
    }

    fun provideFirebaseMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    fun provideResources(context: Context): Resources {
        return context.resources
    }

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    fun provideCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
