package app.inject;

import com.dravono.apps.feature.people.connection.ConnectionRequestFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ConnectionRequestFragment through the AndroidInjector contract.
 */
public interface ConnectionRequestFragmentSubcomponent extends AndroidInjector<ConnectionRequestFragment> {

    public interface Builder extends AndroidInjector.Factory<ConnectionRequestFragment> { }

}
