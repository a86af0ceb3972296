package app.inject;

import com.dravono.apps.android.ui.product.list.ProductsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ProductsFragment through the AndroidInjector contract.
 */
public interface ProductsFragmentSubcomponent extends AndroidInjector<ProductsFragment> {

  public interface Builder extends AndroidInjector.Factory<ProductsFragment> { }

}
