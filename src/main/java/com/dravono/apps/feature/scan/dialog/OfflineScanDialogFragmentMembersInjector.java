/*
 * Puts a supplied ScanCommunicator into the viewModelFactory3 field of an
 * OfflineScanDialogFragment instance.
 */
package com.dravono.apps.feature.scan.dialog;

import com.dravono.apps.feature.scan.base.ScanCommunicator;

public final class OfflineScanDialogFragmentMembersInjector {

  public static void injectScanPresenter(OfflineScanDialogFragment instance,
      ScanCommunicator scanPresenter) {
    instance.viewModelFactory3 = scanPresenter;
  }
}
