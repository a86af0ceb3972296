package app.inject;

import com.dravono.apps.android.ui.me.language.LanguageFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for LanguageFragment through the AndroidInjector contract.
 */
public interface LanguageFragmentSubcomponent extends AndroidInjector<LanguageFragment> {

    public interface Builder extends AndroidInjector.Factory<LanguageFragment> { }

}
