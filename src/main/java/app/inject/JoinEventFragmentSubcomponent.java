package app.inject;

import com.dravono.apps.feature.community.event.join.JoinEventFragment;

import mc.b_2;

/**
 * Provides injection for JoinEventFragment through the b_2 contract.
 */
public interface JoinEventFragmentSubcomponent extends b_2<JoinEventFragment> {

    public interface Builder extends b_2.a_2<JoinEventFragment> { }

}
