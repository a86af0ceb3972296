package app.inject;

import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for OfflineScanDialogFragment through the AndroidInjector contract.
 */
public interface OfflineScanDialogFragmentSubcomponent extends AndroidInjector<OfflineScanDialogFragment> {

  interface Builder extends AndroidInjector.Factory<OfflineScanDialogFragment>{
  }
}
