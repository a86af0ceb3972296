/*
 * Supplies ScanCommunicator objects, which need no dependencies, through one shared factory
 * object, and get() returns a new instance on every call.
 */
package com.dravono.apps.feature.scan.base;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class ScanPresenterFactory implements Factory<ScanCommunicator> {

  public static ScanPresenterFactory getInstance() {
    return Holder.INSTANCE;
  }


  public static ScanCommunicator newScanPresenter() {
    return new ScanCommunicator();
  }

  @Override
  public ScanCommunicator get() {
    return newScanPresenter();
  }

  /**
   * The JVM initializes Holder only when getInstance first reads it, so the shared factory is
   * created lazily and only once.
   */
  private static final class Holder {

    private static final ScanPresenterFactory INSTANCE = new ScanPresenterFactory();
  }
}
