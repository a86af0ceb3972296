/*
 * Declares the Dagger Android injector for ScanErrorFragment, plus a nested factory that builds
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.dialog.ScanErrorFragment;

public interface ScanErrorFragmentInjector extends dagger.android.AndroidInjector<ScanErrorFragment> {

    interface ScanErrorFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ScanErrorFragment> {
    }
}
