package app.inject;

import com.dravono.apps.feature.chat.video.VonageVideoActivity;

public interface VonageVideoActivityInjector extends mc.b_2<VonageVideoActivity> {

    interface VonageVideoActivityInjectorFactory extends mc.b_2.a_2<VonageVideoActivity> {
    }
}
