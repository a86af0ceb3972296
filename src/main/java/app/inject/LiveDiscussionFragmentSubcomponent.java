package app.inject;

import com.dravono.apps.feature.sessions.details.LiveDiscussionFragment;

import mc.b_2;

/**
 * Provides injection for LiveDiscussionFragment through the b_2 contract.
 */
public interface LiveDiscussionFragmentSubcomponent extends b_2<LiveDiscussionFragment> {

	public interface Builder extends b_2.a_2<LiveDiscussionFragment> { }

}
