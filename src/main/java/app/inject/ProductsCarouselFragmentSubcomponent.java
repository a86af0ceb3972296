package app.inject;

import com.dravono.apps.android.ui.product.ProductsCarouselFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ProductsCarouselFragment through the AndroidInjector contract.
 */
public interface ProductsCarouselFragmentSubcomponent extends AndroidInjector<ProductsCarouselFragment> {

    public interface Builder extends AndroidInjector.Factory<ProductsCarouselFragment> { }

}
