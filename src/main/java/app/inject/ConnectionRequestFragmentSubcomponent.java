package app.inject;

import com.dravono.apps.feature.people.connection.ConnectionRequestFragment;

import mc.b_2;

/**
 * Provides injection for ConnectionRequestFragment through the b_2 contract.
 */
public interface ConnectionRequestFragmentSubcomponent extends b_2<ConnectionRequestFragment> {

    public interface Builder extends b_2.a_2<ConnectionRequestFragment> { }

}
