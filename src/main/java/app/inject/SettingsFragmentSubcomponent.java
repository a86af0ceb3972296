package app.inject;

import com.dravono.apps.android.ui.me.settings.SettingsFragment;

import mc.b_2;

/**
 * Provides injection for SettingsFragment through the b_2 contract.
 */
public interface SettingsFragmentSubcomponent extends b_2<SettingsFragment> {

    public interface Builder extends b_2.a_2<SettingsFragment> { }

}
