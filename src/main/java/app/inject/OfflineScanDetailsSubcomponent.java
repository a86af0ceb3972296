package app.inject;

import com.dravono.apps.feature.scan.offline.details.ScanDetailsFragment;

import mc.b_2;

/**
 * Provides injection for ScanDetailsFragment through the b_2 contract.
 */
public interface OfflineScanDetailsSubcomponent extends b_2<ScanDetailsFragment> {

  interface Builder extends b_2.a_2<ScanDetailsFragment> {

  }
}
