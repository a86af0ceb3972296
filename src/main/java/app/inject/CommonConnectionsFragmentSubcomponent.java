package app.inject;

import com.dravono.apps.feature.people.connection.CommonConnectionsFragment;

import mc.b_2;

/**
 * Provides injection for CommonConnectionsFragment through the b_2 contract.
 */
public interface CommonConnectionsFragmentSubcomponent extends b_2<CommonConnectionsFragment> {

    public interface Builder extends b_2.a_2<CommonConnectionsFragment> { }

}
