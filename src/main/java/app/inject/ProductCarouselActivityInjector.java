package app.inject;

import com.dravono.apps.android.ui.product.ProductCarouselActivity;

public interface ProductCarouselActivityInjector extends mc.b_2<ProductCarouselActivity> {

    interface ProductCarouselActivityInjectorFactory extends mc.b_2.a_2<ProductCarouselActivity> {
    }
}
