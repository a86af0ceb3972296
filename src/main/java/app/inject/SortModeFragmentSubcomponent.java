package app.inject;

import com.dravono.apps.android.ui.contacts.SortModeFragment;

import mc.b_2;

/**
 * Provides injection for SortModeFragment through the b_2 contract.
 */
public interface SortModeFragmentSubcomponent extends b_2<SortModeFragment> {

  public interface Builder extends b_2.a_2<SortModeFragment> { }

}
