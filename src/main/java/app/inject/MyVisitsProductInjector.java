package app.inject;

import com.dravono.apps.feature.myvisits.product.MyVisitsProductFragment;

public interface MyVisitsProductInjector extends mc.b_2<MyVisitsProductFragment> {

    interface MyVisitsProductInjectorFactory extends mc.b_2.a_2<MyVisitsProductFragment> {
    }
}
