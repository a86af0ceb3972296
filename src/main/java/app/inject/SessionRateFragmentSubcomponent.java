package app.inject;

import com.dravono.apps.feature.sessions.rate.SessionRateFragment;

import mc.b_2;

/**
 * Provides injection for SessionRateFragment through the b_2 contract.
 */
public interface SessionRateFragmentSubcomponent extends b_2<SessionRateFragment> {

  public interface Builder extends b_2.a_2<SessionRateFragment> { }

}
