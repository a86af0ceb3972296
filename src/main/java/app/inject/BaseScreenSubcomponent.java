package app.inject;

import com.dravono.apps.core.ui.base.DefaultStateFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for DefaultStateFragment through the AndroidInjector contract.
 */
public interface BaseScreenSubcomponent extends AndroidInjector<DefaultStateFragment> {

  public interface Builder extends AndroidInjector.Factory<DefaultStateFragment> { }

}
