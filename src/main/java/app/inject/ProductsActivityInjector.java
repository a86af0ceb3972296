/*
 * Declares the Dagger Android injector for ProductsActivity, plus a nested factory that builds one
 * per instance.
 */
package app.inject;

import com.dravono.apps.android.ui.product.list.ProductsActivity;

public interface ProductsActivityInjector extends dagger.android.AndroidInjector<ProductsActivity> {

    interface ProductsActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<ProductsActivity> {
    }
}
