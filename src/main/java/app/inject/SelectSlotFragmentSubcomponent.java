package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SelectSlotFragment through the AndroidInjector contract.
 */
public interface SelectSlotFragmentSubcomponent extends AndroidInjector<SelectSlotFragment> {

  public interface Builder extends AndroidInjector.Factory<SelectSlotFragment> { }

}
