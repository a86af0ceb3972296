package app.inject;

import com.dravono.apps.feature.community.event.join.JoinEventFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for JoinEventFragment through the AndroidInjector contract.
 */
public interface JoinEventFragmentSubcomponent extends AndroidInjector<JoinEventFragment> {

    public interface Builder extends AndroidInjector.Factory<JoinEventFragment> { }

}
