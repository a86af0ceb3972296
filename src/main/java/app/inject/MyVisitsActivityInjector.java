/*
 * Declares the Dagger Android injector for MyVisitsActivity, plus a nested factory that builds one
 * per instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.MyVisitsActivity;

public interface MyVisitsActivityInjector extends dagger.android.AndroidInjector<MyVisitsActivity> {

    interface MyVisitsActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<MyVisitsActivity> {
    }
}
