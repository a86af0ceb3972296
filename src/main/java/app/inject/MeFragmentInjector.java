package app.inject;

import com.dravono.apps.android.ui.me.MeFragment;

public interface MeFragmentInjector extends mc.b_2<MeFragment> {

    interface MeFragmentInjectorFactory extends mc.b_2.a_2<MeFragment> {
    }
}
