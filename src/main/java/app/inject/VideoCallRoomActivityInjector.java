/*
 * Dagger Android injector type for VideoCallRoomActivity; the nested factory interface creates an
 * injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.VideoCallRoomActivity;

public interface VideoCallRoomActivityInjector extends dagger.android.AndroidInjector<VideoCallRoomActivity> {

    interface VideoCallRoomActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<VideoCallRoomActivity> {
    }
}
