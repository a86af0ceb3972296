/*
 * Dagger Android injector type for ScanSwitcherFragment; the nested factory interface creates an
 * injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.base.ScanSwitcherFragment;

public interface ScanSwitcherFragmentInjector extends dagger.android.AndroidInjector<ScanSwitcherFragment> {

    interface ScanSwitcherFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ScanSwitcherFragment> {
    }
}
