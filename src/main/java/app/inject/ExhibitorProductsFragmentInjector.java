/*
 * Declares the Dagger Android injector for ExhibitorProductsFragment, together with a nested
 * factory that builds one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.products.ExhibitorProductsFragment;

public interface ExhibitorProductsFragmentInjector extends dagger.android.AndroidInjector<ExhibitorProductsFragment> {

    interface ExhibitorProductsFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ExhibitorProductsFragment> {
    }
}
