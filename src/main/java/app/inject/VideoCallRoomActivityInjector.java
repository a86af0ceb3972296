package app.inject;

import com.dravono.apps.feature.chat.VideoCallRoomActivity;

public interface VideoCallRoomActivityInjector extends mc.b_2<VideoCallRoomActivity> {

    interface VideoCallRoomActivityInjectorFactory extends mc.b_2.a_2<VideoCallRoomActivity> {
    }
}
