package app.inject;

import com.dravono.apps.feature.scan.card.crop.CropCardFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for CropCardFragment through the AndroidInjector contract.
 */
public interface CropCardFragmentSubcomponent extends AndroidInjector<CropCardFragment> {

  public interface Builder extends AndroidInjector.Factory<CropCardFragment> { }

}
