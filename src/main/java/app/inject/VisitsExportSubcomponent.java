package app.inject;

import com.dravono.apps.feature.myvisits.export.ExportVisitsDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ExportVisitsDialogFragment through the AndroidInjector contract.
 */
public interface VisitsExportSubcomponent extends AndroidInjector<ExportVisitsDialogFragment> {

  public interface Builder extends AndroidInjector.Factory<ExportVisitsDialogFragment> { }

}
