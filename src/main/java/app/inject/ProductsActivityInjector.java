package app.inject;

import com.dravono.apps.android.ui.product.list.ProductsActivity;

public interface ProductsActivityInjector extends mc.b_2<ProductsActivity> {

    interface ProductsActivityInjectorFactory extends mc.b_2.a_2<ProductsActivity> {
    }
}
