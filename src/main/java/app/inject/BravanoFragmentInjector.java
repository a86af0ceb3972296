/*
 * Dagger Android injector type for BravanoFragment, with a nested factory interface that creates
 * it.
 */
package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoFragment;

public interface BravanoFragmentInjector extends dagger.android.AndroidInjector<BravanoFragment> {

    interface BravanoFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<BravanoFragment> {
    }
}
