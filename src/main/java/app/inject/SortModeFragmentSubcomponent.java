package app.inject;

import com.dravono.apps.android.ui.contacts.SortModeFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SortModeFragment through the AndroidInjector contract.
 */
public interface SortModeFragmentSubcomponent extends AndroidInjector<SortModeFragment> {

  public interface Builder extends AndroidInjector.Factory<SortModeFragment> { }

}
