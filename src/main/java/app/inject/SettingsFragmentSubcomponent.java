package app.inject;

import com.dravono.apps.android.ui.me.settings.SettingsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SettingsFragment through the AndroidInjector contract.
 */
public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    public interface Builder extends AndroidInjector.Factory<SettingsFragment> { }

}
