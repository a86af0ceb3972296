package app.inject;

import com.dravono.apps.android.ui.product.ProductFragment;

import mc.b_2;

/**
 * Provides injection for ProductFragment through the b_2 contract.
 */
public interface ProductSubcomponent extends b_2<ProductFragment> {

    public interface Builder extends b_2.a_2<ProductFragment> { }

}
