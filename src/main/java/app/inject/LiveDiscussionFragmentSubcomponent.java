package app.inject;

import com.dravono.apps.feature.sessions.details.LiveDiscussionFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for LiveDiscussionFragment through the AndroidInjector contract.
 */
public interface LiveDiscussionFragmentSubcomponent extends AndroidInjector<LiveDiscussionFragment> {

	public interface Builder extends AndroidInjector.Factory<LiveDiscussionFragment> { }

}
