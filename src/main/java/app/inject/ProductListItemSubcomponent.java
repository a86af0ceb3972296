package app.inject;

import com.dravono.apps.android.ui.product.list.ProductListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ProductListFragment through the AndroidInjector contract.
 */
public interface ProductListItemSubcomponent extends AndroidInjector<ProductListFragment> {

  interface Builder extends AndroidInjector.Factory<ProductListFragment>{
  }
}
