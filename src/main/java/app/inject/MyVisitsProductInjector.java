/*
 * Dagger Android injector type for MyVisitsProductFragment; the nested factory interface creates
 * an injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.product.MyVisitsProductFragment;

public interface MyVisitsProductInjector extends dagger.android.AndroidInjector<MyVisitsProductFragment> {

    interface MyVisitsProductInjectorFactory extends dagger.android.AndroidInjector.Factory<MyVisitsProductFragment> {
    }
}
