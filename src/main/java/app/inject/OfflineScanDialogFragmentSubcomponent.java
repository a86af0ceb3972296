package app.inject;

import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment;

import mc.b_2;

/**
 * Provides injection for OfflineScanDialogFragment through the b_2 contract.
 */
public interface OfflineScanDialogFragmentSubcomponent extends b_2<OfflineScanDialogFragment> {

  interface Builder extends b_2.a_2<OfflineScanDialogFragment>{
  }
}
