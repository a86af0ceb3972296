package app.inject;

import com.dravono.apps.feature.sessions.rate.SessionRateFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SessionRateFragment through the AndroidInjector contract.
 */
public interface SessionRateFragmentSubcomponent extends AndroidInjector<SessionRateFragment> {

  public interface Builder extends AndroidInjector.Factory<SessionRateFragment> { }

}
