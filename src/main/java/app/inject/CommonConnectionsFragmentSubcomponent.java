package app.inject;

import com.dravono.apps.feature.people.connection.CommonConnectionsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for CommonConnectionsFragment through the AndroidInjector contract.
 */
public interface CommonConnectionsFragmentSubcomponent extends AndroidInjector<CommonConnectionsFragment> {

    public interface Builder extends AndroidInjector.Factory<CommonConnectionsFragment> { }

}
