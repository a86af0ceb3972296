/*
 * Stores a supplied ScanCommunicator in the scanCommunicator field of a ScanActivity instance.
 */
package com.dravono.apps.feature.scan.base;

public final class ScanActivityMembersInjector {

  public static void injectScanPresenter(ScanActivity instance, ScanCommunicator scanPresenter) {
    instance.scanCommunicator = scanPresenter;
  }
}
