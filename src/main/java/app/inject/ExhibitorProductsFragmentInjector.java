package app.inject;

import com.dravono.apps.feature.bravano.products.ExhibitorProductsFragment;

public interface ExhibitorProductsFragmentInjector extends mc.b_2<ExhibitorProductsFragment> {

    interface ExhibitorProductsFragmentInjectorFactory extends mc.b_2.a_2<ExhibitorProductsFragment> {
    }
}
