package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SelectPlaceFragment through the AndroidInjector contract.
 */
public interface SelectPlaceFragmentSubcomponent extends AndroidInjector<SelectPlaceFragment> {

  public interface Builder extends AndroidInjector.Factory<SelectPlaceFragment> { }

}
