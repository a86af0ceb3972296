package app.inject;

import com.dravono.apps.feature.myvisits.export.ExportVisitsDialogFragment;

import mc.b_2;

/**
 * Provides injection for ExportVisitsDialogFragment through the b_2 contract.
 */
public interface VisitsExportSubcomponent extends b_2<ExportVisitsDialogFragment> {

  public interface Builder extends b_2.a_2<ExportVisitsDialogFragment> { }

}
