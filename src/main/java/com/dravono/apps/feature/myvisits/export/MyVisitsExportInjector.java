/*
 * Stores a DownloadEnqueuer in an ExportVisitsDialogFragment's downloadManager field, exactly as
 * passed in.
 */
package com.dravono.apps.feature.myvisits.export;

import app.platform.DownloadEnqueuer;

public final class MyVisitsExportInjector {

  public static void injectExporter(
      ExportVisitsDialogFragment instance, DownloadEnqueuer DownloadManager) {
    instance.downloadManager = DownloadManager;
  }
}
