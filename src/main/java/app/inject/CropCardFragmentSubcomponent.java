package app.inject;

import com.dravono.apps.feature.scan.card.crop.CropCardFragment;

import mc.b_2;

/**
 * Provides injection for CropCardFragment through the b_2 contract.
 */
public interface CropCardFragmentSubcomponent extends b_2<CropCardFragment> {

  public interface Builder extends b_2.a_2<CropCardFragment> { }

}
