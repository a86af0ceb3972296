package app.inject;

import com.dravono.apps.android.ui.product.ProductFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ProductFragment through the AndroidInjector contract.
 */
public interface ProductSubcomponent extends AndroidInjector<ProductFragment> {

    public interface Builder extends AndroidInjector.Factory<ProductFragment> { }

}
