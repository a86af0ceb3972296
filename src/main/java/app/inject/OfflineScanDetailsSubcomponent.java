package app.inject;

import com.dravono.apps.feature.scan.offline.details.ScanDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ScanDetailsFragment through the AndroidInjector contract.
 */
public interface OfflineScanDetailsSubcomponent extends AndroidInjector<ScanDetailsFragment> {

  interface Builder extends AndroidInjector.Factory<ScanDetailsFragment> {

  }
}
