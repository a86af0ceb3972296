package app.inject;

import com.dravono.apps.feature.people.mask.PersonMaskFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for PersonMaskFragment through the AndroidInjector contract.
 */
public interface PersonMaskFragmentSubcomponent extends AndroidInjector<PersonMaskFragment> {

  public interface Builder extends AndroidInjector.Factory<PersonMaskFragment> { }

}
