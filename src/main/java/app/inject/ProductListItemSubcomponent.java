package app.inject;

import com.dravono.apps.android.ui.product.list.ProductListFragment;

import mc.b_2;

/**
 * Provides injection for ProductListFragment through the b_2 contract.
 */
public interface ProductListItemSubcomponent extends b_2<ProductListFragment> {

  interface Builder extends b_2.a_2<ProductListFragment>{
  }
}
