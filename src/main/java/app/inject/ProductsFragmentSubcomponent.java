package app.inject;

import com.dravono.apps.android.ui.product.list.ProductsFragment;

import mc.b_2;

/**
 * Provides injection for ProductsFragment through the b_2 contract.
 */
public interface ProductsFragmentSubcomponent extends b_2<ProductsFragment> {

  public interface Builder extends b_2.a_2<ProductsFragment> { }

}
