/*
 * Dagger Android injector type for MyVideosFragment, with a nested factory interface that creates
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.video.MyVideosFragment;

public interface MyVisitsVideoInjector extends dagger.android.AndroidInjector<MyVideosFragment> {

    interface MyVisitsVideoInjectorFactory extends dagger.android.AndroidInjector.Factory<MyVideosFragment> {
    }
}
