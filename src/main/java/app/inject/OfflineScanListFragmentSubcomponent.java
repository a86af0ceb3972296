package app.inject;

import com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment;

import mc.b_2;

/**
 * Provides injection for OfflineScanListFragment through the b_2 contract.
 */
public interface OfflineScanListFragmentSubcomponent extends b_2<OfflineScanListFragment> {

  interface Builder extends b_2.a_2<OfflineScanListFragment>{
  }
}
