package app.inject;

import com.dravono.apps.feature.scan.swapcode.SwapcodeFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SwapcodeFragment through the AndroidInjector contract.
 */
public interface SwapcodeFragmentSubcomponent extends AndroidInjector<SwapcodeFragment> {

  public interface Builder extends AndroidInjector.Factory<SwapcodeFragment> { }

}
