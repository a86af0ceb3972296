package app.inject;

import com.dravono.apps.feature.myvisits.MyVisitsActivity;

public interface MyVisitsActivityInjector extends mc.b_2<MyVisitsActivity> {

    interface MyVisitsActivityInjectorFactory extends mc.b_2.a_2<MyVisitsActivity> {
    }
}
