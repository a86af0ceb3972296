package app.inject;

import com.dravono.apps.feature.myvisits.video.MyVideosFragment;

public interface MyVisitsVideoInjector extends mc.b_2<MyVideosFragment> {

    interface MyVisitsVideoInjectorFactory extends mc.b_2.a_2<MyVideosFragment> {
    }
}
