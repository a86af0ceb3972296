/*
 * Dagger Android injector type for CardScanFragment, with a nested factory interface that creates
 * it.
 */
package app.inject;

import com.dravono.apps.feature.scan.card.CardScanFragment;

public interface ScanCardInjector extends dagger.android.AndroidInjector<CardScanFragment> {

    interface ScanCardInjectorFactory extends dagger.android.AndroidInjector.Factory<CardScanFragment> {
    }
}
