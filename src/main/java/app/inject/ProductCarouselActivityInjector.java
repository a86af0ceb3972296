/*
 * Dagger Android injector type for ProductCarouselActivity; the nested factory interface creates
 * an injector for each instance.
 */
package app.inject;

import com.dravono.apps.android.ui.product.ProductCarouselActivity;

public interface ProductCarouselActivityInjector extends dagger.android.AndroidInjector<ProductCarouselActivity> {

    interface ProductCarouselActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<ProductCarouselActivity> {
    }
}
