package app.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.logging.Logger;
import oc.e_2;
import oc.i_2;
import wd.a_2;

/**
 * Builds a Logger from the module and the FirebaseCrashlytics provider. No static create method
 * exists here, and the constructor is private.
 */
public final class CrashlyticsWrapperFactory implements e_2<Logger> {
  @Override
  public Logger get() {
    // Resolves the crashlytics provider again on every call instead of caching the result.
    return provideCrashlyticsWrapper(module, firebaseCrashlytics.get());
  }

  public static Logger provideCrashlyticsWrapper(ExternalServicesModule instance,
      FirebaseCrashlytics firebaseCrashlytics) {
    // The result of the module method is passed through i_2.e before it is returned.
    return i_2.e(instance.provideLoggers(firebaseCrashlytics));
  }

  private final ExternalServicesModule module;

  private final a_2<FirebaseCrashlytics> firebaseCrashlytics;

  private CrashlyticsWrapperFactory(ExternalServicesModule module,
      a_2<FirebaseCrashlytics> firebaseCrashlytics) {
    this.module = module;
    this.firebaseCrashlytics = firebaseCrashlytics;
  }
}
