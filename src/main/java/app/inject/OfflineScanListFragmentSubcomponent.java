package app.inject;

import com.dravono.apps.android.ui.scan.offline.OfflineScanListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for OfflineScanListFragment through the AndroidInjector contract.
 */
public interface OfflineScanListFragmentSubcomponent extends AndroidInjector<OfflineScanListFragment> {

  interface Builder extends AndroidInjector.Factory<OfflineScanListFragment>{
  }
}
