/*
 * Produces the app Logger by passing a FirebaseCrashlytics instance, obtained from an injected
 * provider, into ExternalServicesModule.provideLoggers. Nothing is cached here: every get call
 * fetches FirebaseCrashlytics and asks the module again.
 */
package app.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CrashlyticsWrapperFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return provideCrashlyticsWrapper(module, firebaseCrashlytics.get());
  }

  /**
   * Static so the same wiring can be used without a factory instance; it throws if provideLoggers
   * returns null.
   */
  public static Logger provideCrashlyticsWrapper(ExternalServicesModule instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    // The result of the module method is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggers(firebaseCrashlytics));
  }

  private final ExternalServicesModule module;

  private final Provider<FirebaseCrashlytics> firebaseCrashlytics;

  private CrashlyticsWrapperFactory(ExternalServicesModule module,
      Provider<FirebaseCrashlytics> firebaseCrashlytics) {
    this.module = module;
    this.firebaseCrashlytics = firebaseCrashlytics;
  }
}
