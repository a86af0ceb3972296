/*
 * Dagger Android injector type for VonageVideoActivity, with a nested factory interface that
 * creates one per instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.video.VonageVideoActivity;

public interface VonageVideoActivityInjector extends dagger.android.AndroidInjector<VonageVideoActivity> {

    interface VonageVideoActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<VonageVideoActivity> {
    }
}
