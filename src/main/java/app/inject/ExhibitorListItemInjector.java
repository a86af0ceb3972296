/*
 * Declares the Dagger Android injector for BravanoListFragment, plus a nested factory that builds
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoListFragment;

public interface ExhibitorListItemInjector extends dagger.android.AndroidInjector<BravanoListFragment> {

    interface ExhibitorListItemInjectorFactory extends dagger.android.AndroidInjector.Factory<BravanoListFragment> {
    }
}
