/*
 * Assigns a supplied ScanCommunicator to the scanCommunicator field of a ScanSwitcherFragment
 * instance.
 */
package com.dravono.apps.feature.scan.base;

public final class ScanSwitcherFragmentMembersInjector {

  public static void injectScanPresenter(ScanSwitcherFragment instance,
      ScanCommunicator scanPresenter) {
    instance.scanCommunicator = scanPresenter;
  }
}
