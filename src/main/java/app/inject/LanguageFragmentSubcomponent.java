package app.inject;

import com.dravono.apps.android.ui.me.language.LanguageFragment;

import mc.b_2;

/**
 * Provides injection for LanguageFragment through the b_2 contract.
 */
public interface LanguageFragmentSubcomponent extends b_2<LanguageFragment> {

    public interface Builder extends b_2.a_2<LanguageFragment> { }

}
