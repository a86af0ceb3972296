package app.inject;

import com.dravono.apps.feature.scan.swapcode.SwapcodeFragment;

import mc.b_2;

/**
 * Provides injection for SwapcodeFragment through the b_2 contract.
 */
public interface SwapcodeFragmentSubcomponent extends b_2<SwapcodeFragment> {

  public interface Builder extends b_2.a_2<SwapcodeFragment> { }

}
