/*
 * Declares the Dagger Android injector for RecommendationsListFragment, together with a nested
 * factory interface that builds an injector for each instance.
 */
package app.inject;

import com.dravono.apps.android.ui.product.list.RecommendationsListFragment;

public interface RecommendationsListFragmentInjector extends dagger.android.AndroidInjector<RecommendationsListFragment> {

    interface RecommendationsListFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<RecommendationsListFragment> {
    }
}
