package app.inject;

import com.dravono.apps.android.ui.product.ProductsCarouselFragment;

import mc.b_2;

/**
 * Provides injection for ProductsCarouselFragment through the b_2 contract.
 */
public interface ProductsCarouselFragmentSubcomponent extends b_2<ProductsCarouselFragment> {

    public interface Builder extends b_2.a_2<ProductsCarouselFragment> { }

}
