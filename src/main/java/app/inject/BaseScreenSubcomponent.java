package app.inject;

import com.dravono.apps.core.ui.base.BaseStateFragment2;

import dagger.android.AndroidInjector;

/**
 * Provides injection for BaseStateFragment2 through the AndroidInjector contract.
 */
public interface BaseScreenSubcomponent extends AndroidInjector<BaseStateFragment2> {

  public interface Builder extends AndroidInjector.Factory<BaseStateFragment2> { }

}
